package app.expr.util;

import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.token.FunctionToken;
import app.expr.token.OperatorToken;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 把按中缀顺序排列的结点组成一棵树：函数先取其后的结点为参数，再按操作符优先级结合（同级从左到右）。
 */
public final class ExprNodeFactory {

    private ExprNodeFactory() {
    }

    public static ExprNode create(List<ExprNode> tokens, String source, int pos) {
        // 从右往左，让每个还没有参数的函数取紧随其后的结点
        LinkedList<ExprNode> items = new LinkedList<>();
        for (int i = tokens.size() - 1; i >= 0; i--) {
            ExprNode node = tokens.get(i);
            if (node.getKind() == c.LEFT_PAREN) {
                throw new IllegalArgumentException("括号没有闭合: " + source.substring(0, pos));
            }
            if (node instanceof FunctionToken && !((FunctionToken) node).hasOperand()) {
                ExprNode operand = items.pollFirst();
                if (operand == null || operand.getKind() == c.OPERATOR) {
                    throw new IllegalArgumentException("函数缺少参数: " + node.getText() + " " + source.substring(0, pos));
                }
                ((FunctionToken) node).addOperand(operand);
            }
            items.addFirst(node);
        }
        if (items.isEmpty()) {
            throw new IllegalArgumentException("空表达式: " + source.substring(0, pos));
        }

        Deque<ExprNode> operands = new ArrayDeque<>();
        Deque<OperatorToken> operators = new ArrayDeque<>();
        boolean expectOperand = true;
        for (ExprNode node : items) {
            if (node.getKind() != c.OPERATOR) {
                if (!expectOperand) {
                    throw new IllegalArgumentException("缺少操作符: " + node.getText() + " " + source.substring(0, pos));
                }
                operands.push(node);
                expectOperand = false;
                continue;
            }
            OperatorToken op = (OperatorToken) node;
            if (op.operator.unary != expectOperand) {
                throw new IllegalArgumentException("操作符位置不对: " + op.getText() + " " + source.substring(0, pos));
            }
            if (!op.operator.unary) {
                while (!operators.isEmpty() && operators.peek().operator.priority >= op.operator.priority) {
                    reduce(operators.pop(), operands);
                }
            }
            operators.push(op);
            expectOperand = true;
        }
        if (expectOperand) {
            throw new IllegalArgumentException("缺少操作数: " + source.substring(0, pos));
        }
        while (!operators.isEmpty()) {
            reduce(operators.pop(), operands);
        }
        return operands.pop();
    }

    private static void reduce(OperatorToken op, Deque<ExprNode> operands) {
        ExprNode right = operands.pop();
        if (!op.operator.unary) {
            op.addLeft(operands.pop());
        }
        op.addRight(right);
        operands.push(op);
    }
}
