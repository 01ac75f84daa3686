/*
 * On ')' it pops tokens back to the nearest LEFT_PAREN, builds them into one node with
 * ExprNodeFactory and pushes that node in their place.
 */
package app.expr.scan.handler;

import com.bytedance.adsdk.a.b.c.c;

import app.expr.ExprNode;
import app.expr.scan.TokenScanner;
import app.expr.util.ExprNodeFactory;

import java.util.Deque;
import java.util.LinkedList;

public class ParenCloseHandler extends TokenHandler {


    @Override
    public int scan(String exprStr, int cur, Deque<ExprNode> stack, TokenScanner scanner) {
        if (')' != charAt(cur, exprStr))
            return scanner.scanNext(exprStr, cur, stack);

        // Polling returns the newest token first, so addFirst restores source order, and the paren
        // marker is dropped. A deque of [2, +, 1, (, a] gives the queue [1, +, 2] and leaves [a].
        LinkedList<ExprNode> queue = new LinkedList<>();
        ExprNode node = null;
        while (null != (node = stack.pollFirst())) {
            if (node.getKind() == c.LEFT_PAREN) {
                break;
            }
            queue.addFirst(node);
        }

        // 读完操作符tokens，仍未找到括号，报错
        if (null == node)
            throw new IllegalArgumentException(exprStr.substring(0, cur));

        node = ExprNodeFactory.create(queue, exprStr, cur);

        stack.push(node);

        return cur + 1;
    }
}
