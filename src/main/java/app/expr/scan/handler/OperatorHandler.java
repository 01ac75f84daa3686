/*
 * Turns operator characters into an OperatorToken, trying the two-character form before the
 * one-character form.
 */
package app.expr.scan.handler;

import com.bytedance.adsdk.a.b.c.b_2;

import app.expr.ExprNode;
import app.expr.scan.TokenScanner;
import app.expr.token.OperatorToken;
import app.expr.util.ExprChars;

import java.util.Deque;

public class OperatorHandler extends TokenHandler {

    @Override
    public int scan(String exprStr, int cur, Deque<ExprNode> stack, TokenScanner scanner) {


        if (!ExprChars.isOperator(charAt(cur, exprStr))) {
            return scanner.scanNext(exprStr, cur, stack);
        }

        // ++cur moves cur to the second character, so a two-character match returns cur + 1 and a
        // one-character match returns cur. Starting at index 4, these give 6 and 5 respectively.
        String operatorStr = new String(new char[]{charAt(cur, exprStr), charAt(++cur, exprStr)});

        if (b_2.a(operatorStr) != null) {
            b_2 operator = b_2.a(operatorStr);
            stack.push(new OperatorToken(operator));
            return cur + 1;
        }

        operatorStr = String.valueOf(charAt(cur - 1, exprStr));

        if (b_2.a(operatorStr) != null) {
            b_2 operator = b_2.a(operatorStr);
            stack.push(new OperatorToken(operator));
            return cur;
        }
        // Neither form is known to b_2.a, so parsing fails with the operator and the text before
        // it.
        throw new IllegalArgumentException(operatorStr + "" + exprStr.substring(0, cur - 1));
    }
}
