/*
 * Reads a name that starts with an isLetter character. It pushes a FunctionToken when a_2.a(text)
 * is non-null and a NameToken otherwise. Any other character goes to the next scanner.
 */
package app.expr.scan.handler;

import com.bytedance.adsdk.a.b.c.a_2;

import app.expr.ExprNode;
import app.expr.scan.TokenScanner;
import app.expr.token.FunctionToken;
import app.expr.token.NameToken;
import app.expr.util.ExprChars;

import java.util.Deque;

public class IdentifierHandler extends TokenHandler {


    @Override
    public int scan(String exprStr, int cur, Deque<ExprNode> stack, TokenScanner scanner) {
        if (!ExprChars.isLetter(charAt(cur, exprStr)))
            return scanner.scanNext(exprStr, cur, stack);
        return readIdentifier(exprStr, cur, stack);
    }

    /**
     * After the first letter, digits and the characters '.', '[', ']', '_' and '-' also continue
     * the name. So an expression like x-1 written without spaces is read as one name, not as a
     * subtraction. Reading stops at the first other character or at the end marker from charAt.
     */
    public final int readIdentifier(String exprStr, int cur, Deque<ExprNode> stack) {
        int length = 0;
        while (true) {
            char currChar = charAt(cur + length, exprStr);
            if (!ExprChars.isLetter(currChar)
                    && !ExprChars.isDigit(currChar)
                    && '.' != currChar
                    && '[' != currChar
                    && ']' != currChar
                    && '_' != currChar
                    && '-' != currChar)
                break;

            length++;
        }
        int next = cur + length;
        String str = exprStr.substring(cur, next);

        if (a_2.a(str) != null)
            stack.push(new FunctionToken(str));
        else
            stack.push(new NameToken(str));
        return next;
    }

}
