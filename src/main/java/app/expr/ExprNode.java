/*
 * Common type of every expression-tree node, evaluated against named JSON objects and identified
 * by a TokenKind.
 */
package app.expr;

import app.expr.kind.TokenKind;

import java.util.Map;

import org.json.JSONObject;

/**
 * 表达式节点，是整个表达式树的基础元素。
 */
public interface ExprNode {

    Object evaluate(Map<String, JSONObject> data);

    String getText();

    TokenKind getKind();
}
