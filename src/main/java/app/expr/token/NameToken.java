package app.expr.token;

import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.kind.TokenKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 取值路径，如 a.b[0].c。首段是数据表里的键时从该对象取，否则从 "default_key" 对象取；取不到为 null。
 */
public class NameToken implements ExprNode {

    private final String name;
    private final List<String> path = new ArrayList<>();

    public NameToken(String name) {
        this.name = name;
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (ch == '.' || ch == '[' || ch == ']') {
                if (part.length() > 0) {
                    path.add(part.toString());
                    part.setLength(0);
                }
            } else {
                part.append(ch);
            }
        }
        if (part.length() > 0) {
            path.add(part.toString());
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        int start = 0;
        Object cur;
        if (data.containsKey(path.get(0))) {
            cur = data.get(path.get(0));
            start = 1;
        } else {
            cur = data.get("default_key");
        }
        for (int i = start; i < path.size() && cur != null; i++) {
            String key = path.get(i);
            if (cur instanceof JSONObject) {
                cur = ((JSONObject) cur).opt(key);
            } else if (cur instanceof JSONArray && key.chars().allMatch(Character::isDigit)) {
                cur = ((JSONArray) cur).opt(Integer.parseInt(key));
            } else {
                cur = null;
            }
        }
        return cur == JSONObject.NULL ? null : cur;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public TokenKind getKind() {
        return c.NAME;
    }
}
