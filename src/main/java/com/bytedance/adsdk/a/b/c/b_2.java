package com.bytedance.adsdk.a.b.c;

import app.expr.kind.TokenKind;

/**
 * 操作符表：符号、优先级（大者先结合）、是否一元前缀。
 */
public enum b_2 {
    NOT("!", 7, true),
    MULTIPLY("*", 6, false),
    DIVIDE("/", 6, false),
    MOD("%", 6, false),
    PLUS("+", 5, false),
    MINUS("-", 5, false),
    LT("<", 4, false),
    LE("<=", 4, false),
    GT(">", 4, false),
    GE(">=", 4, false),
    EQ("==", 3, false),
    NE("!=", 3, false),
    AND("&&", 2, false),
    OR("||", 1, false);

    public final String symbol;
    public final int priority;
    public final boolean unary;

    b_2(String symbol, int priority, boolean unary) {
        this.symbol = symbol;
        this.priority = priority;
        this.unary = unary;
    }

    /** 按符号查操作符，未知时为 null。 */
    public static b_2 a(String symbol) {
        for (b_2 op : values()) {
            if (op.symbol.equals(symbol)) {
                return op;
            }
        }
        return null;
    }

    /** 前一个结点是操作符或左括号时，其后的 '-' 是负数的符号。 */
    public static boolean a(TokenKind prev) {
        return prev == c.OPERATOR || prev == c.LEFT_PAREN;
    }
}
