package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmlConfigParserTest {

    @Test
    public void parseStopsAtTheHiddenInputEncoding() {
        // the parser's input encoding is a hidden string ("h121" under the stand-in), which no
        // parser accepts: nothing is read, and the content is remembered as parsed
        XmlConfigParser parser = new XmlConfigParser();
        String xml = "<config><h33/></config>";
        parser.parse(xml);
        assertNull(parser.entries);
        assertTrue(parser.values.isEmpty());
        assertTrue(parser.names.isEmpty());
        assertEquals(xml, parser.source);
    }

    @Test
    public void parseOfNewContentDropsTheEarlierValuesAndNames() {
        XmlConfigParser parser = new XmlConfigParser();
        parser.values.add("old");
        parser.names.add("old");
        parser.parse("<config/>");
        assertTrue(parser.values.isEmpty());
        assertTrue(parser.names.isEmpty());
    }
}
