package com.bytedance.adsdk.a.a;

/**
 * 表达式词法错误：字符串没有闭合等。
 */
public class a_2 extends RuntimeException {

    public a_2(String msg, String detail) {
        super(msg + ": " + detail);
    }
}
