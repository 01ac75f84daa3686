package app.expr.token;

import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.kind.TokenKind;

import java.util.Map;

import org.json.JSONObject;

/**
 * 数字字面量：整数为 Long，带小数点为 Double。
 */
public class NumberToken implements ExprNode {

    private final String text;
    private final Number value;

    public NumberToken(String text) {
        this.text = text;
        this.value = text.indexOf('.') >= 0 ? (Number) Double.valueOf(text) : (Number) Long.valueOf(text);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return value;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public TokenKind getKind() {
        return c.NUMBER;
    }
}
