/*
 * Pushes a LEFT_PAREN marker for '(' and consumes that one character; ParenCloseHandler later pops
 * back to this marker to group the enclosed tokens.
 */
package app.expr.scan.handler;

import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.scan.TokenScanner;
import app.expr.token.ParenToken;

import java.util.Deque;

public class ParenOpenHandler extends TokenHandler {


    @Override
    public int scan(String exprStr, int cur, Deque<ExprNode> stack, TokenScanner scanner) {
        if ('(' != charAt(cur, exprStr))
            return scanner.scanNext(exprStr, cur, stack);


        stack.push(new ParenToken(c.LEFT_PAREN));
        return cur + 1;
    }
}
