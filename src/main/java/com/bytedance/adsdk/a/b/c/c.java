package com.bytedance.adsdk.a.b.c;

import app.expr.kind.TokenKind;

/**
 * 表达式结点的种类。OPERATOR 是还没有操作数的操作符，组好之后的操作符结点为 EXPRESSION。
 */
public enum c implements TokenKind {
    LEFT_PAREN,
    NAME,
    NUMBER,
    STRING,
    FUNCTION,
    OPERATOR,
    EXPRESSION
}
