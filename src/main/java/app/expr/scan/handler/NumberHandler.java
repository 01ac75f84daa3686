/*
 * Recognizes a decimal number, optionally negative, and pushes its text as a NumberToken; anything
 * else goes to the next scanner.
 */
package app.expr.scan.handler;

import com.bytedance.adsdk.a.b.c.b_2;

import app.expr.ExprNode;
import app.expr.scan.TokenScanner;
import app.expr.token.NumberToken;
import app.expr.util.ExprChars;

import java.util.Deque;

public class NumberHandler extends TokenHandler {

    /**
     * A '-' counts as a sign only when the stack is empty or the top token's kind passes b_2.a;
     * otherwise this returns false so a later handler can take it as an operator. A sign must be
     * followed by a digit, or parsing fails.
     */
    public final boolean isNumber(String exprStr, int cur, Deque<ExprNode> stack) {
        if ('-' == charAt(cur, exprStr)) {
            if (null != stack.peek() && !b_2.a(stack.peek().getKind())) {
                return false;
            }
            if (!ExprChars.isDigit(charAt(cur + 1, exprStr)))
                throw new IllegalArgumentException("无法识别的-符号，不是负数也不是操作符,问题区间:" + exprStr.substring(0, cur));
            return true;
        }
        return ExprChars.isDigit(charAt(cur, exprStr));
    }

    @Override
    public int scan(String exprStr, int cur, Deque<ExprNode> stack, TokenScanner scanner) {

        if (!isNumber(exprStr, cur, stack))
            return scanner.scanNext(exprStr, cur, stack);

        int start = cur;
        // The sign is stepped over but start still points at it, so it stays in the token text.
        cur = ('-' == charAt(cur, exprStr)) ? cur + 1 : cur;

        boolean isFoundDecimalPoint = false;
        // Accepts digits and at most one '.'. For example, "-3.25" starting at 0 pushes -3.25 and
        // returns 5. A second '.', as in 1.2.3, throws with "1.2" as the message.
        for (; ; cur++) {

            char currChar = charAt(cur, exprStr);
            if (ExprChars.isDigit(currChar) || (!isFoundDecimalPoint && currChar == '.')) {
                if (currChar == '.') {
                    isFoundDecimalPoint = true;
                }
                continue;
            }

            if (currChar == '.')
                throw new IllegalArgumentException(exprStr.substring(start, cur));
            break;
        }

        String str = exprStr.substring(start, cur);
        stack.push(new NumberToken(str));

        return cur;
    }

}
