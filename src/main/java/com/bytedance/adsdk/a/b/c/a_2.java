package com.bytedance.adsdk.a.b.c;

import app.expr.util.ExprValues;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表达式可调用的函数表，每个函数取一个参数。
 */
public enum a_2 {
    ABS("abs") {
        @Override
        public Object apply(Object arg) {
            Number n = ExprValues.toNumber(arg);
            return ExprValues.isIntegral(n) ? (Object) Math.abs(n.longValue()) : (Object) Math.abs(n.doubleValue());
        }
    },
    ROUND("round") {
        @Override
        public Object apply(Object arg) {
            return Math.round(ExprValues.toNumber(arg).doubleValue());
        }
    },
    LEN("len") {
        @Override
        public Object apply(Object arg) {
            if (arg instanceof String) {
                return (long) ((String) arg).length();
            }
            if (arg instanceof JSONArray) {
                return (long) ((JSONArray) arg).length();
            }
            if (arg instanceof JSONObject) {
                return (long) ((JSONObject) arg).length();
            }
            return 0L;
        }
    },
    IS_EMPTY("isEmpty") {
        @Override
        public Object apply(Object arg) {
            return (Long) LEN.apply(arg) == 0L;
        }
    };

    public final String name;

    a_2(String name) {
        this.name = name;
    }

    public abstract Object apply(Object arg);

    /** 按名字查函数，未知时为 null。 */
    public static a_2 a(String name) {
        for (a_2 f : values()) {
            if (f.name.equals(name)) {
                return f;
            }
        }
        return null;
    }
}
