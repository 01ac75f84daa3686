/*
 * Base class for the chain's handlers. Each scan either consumes characters at cur and returns the
 * position after them, or forwards cur to the given next scanner. The shared helpers read
 * characters without going past the end of the string.
 */
package app.expr.scan.handler;

import app.expr.ExprNode;
import app.expr.scan.TokenScanner;
import app.expr.util.ExprChars;

import java.util.Deque;

public abstract class TokenHandler {


    public int skipWhitespace(int cur, String exprStr) {
        while (true) {
            if (ExprChars.isWhitespace(charAt(cur, exprStr))) {
                cur++;
                continue;
            }
            break;
        }
        return cur;
    }


    // 越界时返回结束标记字符
    public char charAt(int index, String exprStr) {
        // Handlers look ahead, for example at cur + 1, without their own bounds checks, so this
        // returns a marker character instead of throwing.
        if (index >= exprStr.length())
            return (char) 26;

        return exprStr.charAt(index);
    }


    public abstract int scan(String exprStr, int cur, Deque<ExprNode> stack, TokenScanner scanner);
}
