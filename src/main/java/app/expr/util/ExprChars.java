package app.expr.util;

/**
 * 表达式里的字符类别。越界的结束标记 (char) 26 不属于任何一类。
 */
public final class ExprChars {

    private static final String OPERATOR_CHARS = "+-*/%=!<>&|";

    private ExprChars() {
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    public static boolean isOperator(char c) {
        return OPERATOR_CHARS.indexOf(c) >= 0;
    }
}
