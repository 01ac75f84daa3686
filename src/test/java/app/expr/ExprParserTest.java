package app.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.bytedance.adsdk.a.a.b_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExprParserTest {

    private static JSONObject data() throws Exception {
        return new JSONObject("{\"price\":12,\"rate\":0.5,\"name\":\"coin\",\"vip\":true,\"empty\":\"\","
                + "\"user\":{\"level\":3,\"tags\":[\"a\",\"bb\"],\"items\":[{\"id\":7}]},\"ad-id\":42}");
    }

    private static Object eval(String expr) throws Exception {
        return ExprParser.parse(expr).evaluate(data());
    }

    @Test
    public void evaluatesArithmeticWithPrecedenceParensAndNegatives() throws Exception {
        assertEquals(14L, eval("2 + price"));
        assertEquals(10L, eval("2 + 2 * 4"));
        assertEquals(16L, eval("(2 + 2) * 4"));
        assertEquals(-5L, eval("1 - 2 * 3"));
        assertEquals(0L, eval("10 - 4 - 6"));
        assertEquals(-2L, eval("price * -1 + 10"));
        assertEquals(6.0, eval("price * rate"));
        assertEquals(2.5, eval("5 / 2"));
        assertEquals(2L, eval("price % 5"));
        assertEquals(Double.NaN, eval("price % 0")); // as a division by zero gives a value
        assertEquals(-3L, eval("(-3)"));
        assertEquals(3L, eval("(1 + 2) -0"));
        assertEquals("coin12", eval("name + price"));
        assertEquals("x:coin", eval("'x:' + name"));
    }

    @Test
    public void evaluatesComparisonsAndLogic() throws Exception {
        assertEquals(true, eval("price > 10 && price <= 12"));
        assertEquals(false, eval("price >= 13 || name != 'coin'"));
        assertEquals(true, eval("price == 12.0"));
        assertEquals(true, eval("6 / 2 == 3"));
        assertEquals(true, eval("name == 'coin' && vip"));
        assertEquals(true, eval("!empty && !missing"));
        assertEquals(false, eval("!vip || price < 0"));
        assertEquals(true, eval("'abc' < 'abd'"));
        assertEquals(true, eval("1 + 2 == 3 && 2 * 3 != 5"));
    }

    @Test
    public void resolvesPropertyPathsAndNamedRoots() throws Exception {
        assertEquals(3, eval("user.level"));
        assertEquals("bb", eval("user.tags[1]"));
        assertEquals(7, eval("user.items[0].id"));
        assertEquals(42, eval("ad-id"));
        assertNull(eval("user.nothing.deeper"));
        assertNull(eval("user.tags[5]"));

        Map<String, JSONObject> roots = new HashMap<>();
        roots.put("default_key", data());
        roots.put("cfg", new JSONObject("{\"max\":20}"));
        Object r = ExprParser.parse("price < cfg.max").evaluate(roots);
        assertEquals(true, r);
    }

    @Test
    public void callsRegisteredFunctions() throws Exception {
        assertEquals(5L, eval("abs(-5)"));
        assertEquals(6L, eval("round(price * rate + 0.4)"));
        assertEquals(2L, eval("len(user.tags)"));
        assertEquals(8L, eval("len(name) * 2"));
        assertEquals(true, eval("isEmpty(empty) && !isEmpty(name)"));
        assertEquals(3L, eval("abs(len(name) - 7)"));
    }

    @Test
    public void malformedExpressionsRaiseParseError() {
        String[] bad = {"'open", "(1 + 2", "1 + 2)", "1 +", "* 2", "1 2", "a = 1", "a & b", "1.2.3",
                "- 3", "len()", "price # 2", "()"};
        for (String expr : bad) {
            assertThrows(expr, b_2.class, () -> ExprParser.parse(expr));
        }
    }
}
