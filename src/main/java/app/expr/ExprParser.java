/*
 * Parses an expression string into an ExprNode tree and evaluates that tree against JSON data. A
 * chain of token handlers is built once for the class. The constructor runs buildTree, which
 * repeatedly asks the chain to consume characters and push tokens onto the shared deque, then
 * passes the remaining tokens to ExprNodeFactory to form the root. Any failure while building is
 * wrapped in b_2 together with the source text. Evaluation only reads root, so it depends on a
 * successful construction.
 */
package app.expr;

import com.bytedance.adsdk.a.a.b_2;

import app.expr.scan.TokenScanner;
import app.expr.scan.handler.IdentifierHandler;
import app.expr.scan.handler.NumberHandler;
import app.expr.scan.handler.OperatorHandler;
import app.expr.scan.handler.ParenCloseHandler;
import app.expr.scan.handler.ParenOpenHandler;
import app.expr.scan.handler.StringHandler;
import app.expr.scan.handler.TokenHandler;
import app.expr.scan.handler.WhitespaceHandler;
import app.expr.util.ExprNodeFactory;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExprParser {

    public static final TokenScanner ROOT_SCANNER;

    static {
        // The array order sets priority, because each handler passes the character on when it does
        // not match. For example, a '-' is offered to NumberHandler before OperatorHandler and
        // becomes the sign of a negative number whenever NumberHandler accepts it.
        TokenHandler[] scanners = new TokenHandler[]{
                new WhitespaceHandler(),
                new ParenOpenHandler(),
                new ParenCloseHandler(),
                new StringHandler(),
                new NumberHandler(),
                new IdentifierHandler(),
                new OperatorHandler()
        };


        // 链尾的扫描器不消耗任何字符
        TokenScanner scanner = new TokenScanner() {

            @Override
            public int scanNext(String exprStr, int cur, Deque<ExprNode> stack) {
                return cur;
            }
        };

        // 从后往前把处理器串成责任链，每个处理器无法识别时交给下一个
        int size = scanners.length;
        for (int i = size - 1; i > -1; i--) {
            TokenHandler handler = scanners[i];
            TokenScanner next = scanner;
            scanner = new TokenScanner() {
                @Override
                public int scanNext(String exprStr, int cur, Deque<ExprNode> stack) {
                    // handler and next are captured fresh on each iteration, so every link calls
                    // its own handler and forwards to the link built just before it.
                    return handler.scan(exprStr, cur, stack, next);
                }
            };
        }

        ROOT_SCANNER = scanner;
    }


    public final TokenScanner scanner;
    public Deque<ExprNode> stack = new LinkedList<ExprNode>();
    public String source;
    public ExprNode root;


    public static ExprParser parse(String exprStr) {
        return new ExprParser(exprStr, ROOT_SCANNER);
    }


    public ExprParser(String exprStr, TokenScanner scanner) {
        this.scanner = scanner;
        this.source = exprStr;
        try {
            buildTree();
        } catch (Exception e) {
            throw new b_2(exprStr, e);
        }
    }


    public final void buildTree() {

        int cur = 0;
        int length = source.length();
        while (cur < length) {

            // An unchanged index means the character went through every handler without being
            // consumed, which would otherwise make this loop run forever.
            int index = scanner.scanNext(source, cur, stack);
            if (index == cur) {
                // 表达式解析出现了死循环
                throw new IllegalArgumentException("无法识别的表达式，解析过程预见无法识别的字符:" + source.substring(0, cur));
            }
            cur = index;
        }

        // push adds to the front, so the newest token is polled first, and inserting each one at
        // index 0 restores source order. For "a+1" the deque is [1, +, a] and the list becomes [a,
        // +, 1].
        List<ExprNode> list = new ArrayList<>();
        ExprNode node = null;
        while (null != (node = stack.pollFirst())) {
            list.add(0, node);
        }

        this.root = ExprNodeFactory.create(list, source, cur);

        // The deque is set to null once the tree is built, so buildTree runs only once per parser.
        this.stack = null;
    }

    /**
     * Wraps the single object in a map under the fixed key "default_key" and delegates to the map
     * overload.
     */
    public <T> T evaluate(final JSONObject obj) {
        Map<String, JSONObject> data = new HashMap<>();
        String key = "default_key";
        data.put(key, obj);

        return evaluate(data);
    }

    /**
     * The cast is unchecked, so a wrong T only shows up as a ClassCastException where the caller
     * uses the result.
     */
    @SuppressWarnings("unchecked")
    public <T> T evaluate(Map<String, JSONObject> data) {
        return (T) root.evaluate(data);
    }
}
