package app.expr.token;

import com.bytedance.adsdk.a.b.c.a_2;
import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.ExprOperator;
import app.expr.kind.TokenKind;

import java.util.Map;

import org.json.JSONObject;

/**
 * 函数调用：函数名后面的结点（通常是括号里的表达式）为参数。
 */
public class FunctionToken implements ExprOperator {

    private final String name;
    private final a_2 function;
    private ExprNode operand;

    public FunctionToken(String name) {
        this.name = name;
        this.function = a_2.a(name);
    }

    public boolean hasOperand() {
        return operand != null;
    }

    @Override
    public void addLeft(ExprNode left) {
        addOperand(left);
    }

    @Override
    public void addRight(ExprNode right) {
        addOperand(right);
    }

    @Override
    public void addOperand(ExprNode operand) {
        this.operand = operand;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return function.apply(operand.evaluate(data));
    }

    @Override
    public String getText() {
        return name + "(" + (operand == null ? "" : operand.getText()) + ")";
    }

    @Override
    public TokenKind getKind() {
        return c.FUNCTION;
    }
}
