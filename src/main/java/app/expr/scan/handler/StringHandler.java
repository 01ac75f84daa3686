/*
 * Reads a literal enclosed in single quotes and pushes its contents, without the quotes, as a
 * StringToken.
 */
package app.expr.scan.handler;

import com.bytedance.adsdk.a.a.a_2;

import app.expr.ExprNode;
import app.expr.scan.TokenScanner;
import app.expr.token.StringToken;

import java.util.Deque;

public class StringHandler extends TokenHandler {


    @Override
    public int scan(String exprStr, int cur, Deque<ExprNode> stack, TokenScanner scanner) {


        // 是否字符串
        if ('\'' != charAt(cur, exprStr))
            return scanner.scanNext(exprStr, cur, stack);

        int next = cur + 1; // 跳过单引号
        int len = exprStr.length();
        // The first following quote ends the literal, so a quote cannot appear inside it. Without
        // a closing quote, next reaches the length, charAt returns the end marker and a_2 is
        // thrown. For 'ab' at 0, this pushes ab and returns 4.
        while (next < len && charAt(next, exprStr) != '\'') {
            next++;
        }
        if (charAt(next, exprStr) != '\'')
            throw new a_2("字符串表达式没有被'包围", exprStr.substring(cur));
        String str = exprStr.substring(cur + 1, next);
        stack.push(new StringToken(str));
        return next + 1;
    }

}
