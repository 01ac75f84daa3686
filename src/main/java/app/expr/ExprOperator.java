/*
 * Expression node that also accepts child nodes as left, right or single operands.
 */
package app.expr;

public interface ExprOperator extends ExprNode {

    void addLeft(ExprNode left);

    void addRight(ExprNode right);

    void addOperand(ExprNode operand);

}
