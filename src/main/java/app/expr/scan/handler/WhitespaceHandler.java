/*
 * Skips whitespace, then always hands the new position on, so it never pushes a token but still
 * lets trailing whitespace advance past the parser's no-progress check.
 */
package app.expr.scan.handler;

import app.expr.ExprNode;
import app.expr.scan.TokenScanner;

import java.util.Deque;

public class WhitespaceHandler extends TokenHandler {


    @Override
    public int scan(String exprStr, int cur, Deque<ExprNode> stack, TokenScanner scanner) {

        cur = skipWhitespace(cur, exprStr);
        return scanner.scanNext(exprStr, cur, stack);
    }
}
