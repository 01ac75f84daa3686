package app.expr.token;

import com.bytedance.adsdk.a.b.c.b_2;
import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.ExprOperator;
import app.expr.kind.TokenKind;
import app.expr.util.ExprValues;

import java.util.Map;

import org.json.JSONObject;

/**
 * 操作符结点：一元操作符只有右操作数，二元操作符有左右操作数。
 */
public class OperatorToken implements ExprOperator {

    public final b_2 operator;
    private ExprNode left;
    private ExprNode right;

    public OperatorToken(b_2 operator) {
        this.operator = operator;
    }

    @Override
    public void addLeft(ExprNode left) {
        this.left = left;
    }

    @Override
    public void addRight(ExprNode right) {
        this.right = right;
    }

    @Override
    public void addOperand(ExprNode operand) {
        if (left == null && !operator.unary) {
            left = operand;
        } else {
            right = operand;
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        switch (operator) {
            case NOT:
                return !ExprValues.isTrue(right.evaluate(data));
            case AND:
                return ExprValues.isTrue(left.evaluate(data)) && ExprValues.isTrue(right.evaluate(data));
            case OR:
                return ExprValues.isTrue(left.evaluate(data)) || ExprValues.isTrue(right.evaluate(data));
            default:
                break;
        }
        Object a = left.evaluate(data);
        Object b = right.evaluate(data);
        switch (operator) {
            case EQ:
                return ExprValues.isEqual(a, b);
            case NE:
                return !ExprValues.isEqual(a, b);
            case LT:
                return ExprValues.compare(a, b) < 0;
            case LE:
                return ExprValues.compare(a, b) <= 0;
            case GT:
                return ExprValues.compare(a, b) > 0;
            case GE:
                return ExprValues.compare(a, b) >= 0;
            case PLUS:
                if (a instanceof String || b instanceof String) {
                    return String.valueOf(a) + b;
                }
                break;
            default:
                break;
        }
        Number x = ExprValues.toNumber(a);
        Number y = ExprValues.toNumber(b);
        if (operator == b_2.DIVIDE) {
            return x.doubleValue() / y.doubleValue();
        }
        if (ExprValues.isIntegral(x) && ExprValues.isIntegral(y)) {
            long l = x.longValue();
            long r = y.longValue();
            switch (operator) {
                case PLUS:
                    return l + r;
                case MINUS:
                    return l - r;
                case MULTIPLY:
                    return l * r;
                default:
                    if (r == 0) {
                        return Double.NaN;
                    }
                    return l % r;
            }
        }
        double l = x.doubleValue();
        double r = y.doubleValue();
        switch (operator) {
            case PLUS:
                return l + r;
            case MINUS:
                return l - r;
            case MULTIPLY:
                return l * r;
            default:
                return l % r;
        }
    }

    @Override
    public String getText() {
        if (left == null && right == null) {
            return operator.symbol;
        }
        return "(" + (left == null ? "" : left.getText() + " ") + operator.symbol + " " + right.getText() + ")";
    }

    /** 还没有操作数时是 OPERATOR，组好之后是 EXPRESSION。 */
    @Override
    public TokenKind getKind() {
        return left == null && right == null ? c.OPERATOR : c.EXPRESSION;
    }
}
