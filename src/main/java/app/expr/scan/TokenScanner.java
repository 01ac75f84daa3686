/*
 * Consumes input starting at cur, may push tokens, and returns the new position.
 */
package app.expr.scan;

import app.expr.ExprNode;

import java.util.Deque;

public interface TokenScanner {


    int scanNext(String exprStr, int cur, Deque<ExprNode> stack);

}
