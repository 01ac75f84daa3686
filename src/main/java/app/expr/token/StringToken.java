package app.expr.token;

import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.kind.TokenKind;

import java.util.Map;

import org.json.JSONObject;

/**
 * 字符串字面量（单引号内的文字）。
 */
public class StringToken implements ExprNode {

    private final String text;

    public StringToken(String text) {
        this.text = text;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return text;
    }

    @Override
    public String getText() {
        return "'" + text + "'";
    }

    @Override
    public TokenKind getKind() {
        return c.STRING;
    }
}
