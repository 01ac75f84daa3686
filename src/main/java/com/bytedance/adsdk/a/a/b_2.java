package com.bytedance.adsdk.a.a;

/**
 * 表达式解析失败，带上原表达式和原因。
 */
public class b_2 extends RuntimeException {

    public b_2(String expr, Exception cause) {
        super("表达式解析失败: " + expr, cause);
    }
}
