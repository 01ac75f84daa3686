package app.expr.kind;

/**
 * 表达式结点元素类型。
 */
public interface TokenKind {
}
