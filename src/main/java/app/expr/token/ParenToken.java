package app.expr.token;

import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.kind.TokenKind;

import java.util.Map;

import org.json.JSONObject;

/**
 * 括号标记，只在解析时留在栈中，不参与求值。
 */
public class ParenToken implements ExprNode {

    private final c kind;

    public ParenToken(c kind) {
        this.kind = kind;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        throw new IllegalStateException("括号不能求值");
    }

    @Override
    public String getText() {
        return "(";
    }

    @Override
    public TokenKind getKind() {
        return kind;
    }
}
