/*
 * Parses an XML string with Android's pull parser into three public collections: a list of split
 * text values, a list of single attribute values, and a key/value map built from the children of
 * one container element. The last input is kept in source, so calling parse again with the same
 * string returns without touching the results, while any other string first resets them. Each
 * start tag is matched against a fixed chain of names where the first match wins, and the
 * inEntries flag is tested before the last two names. Parse errors are printed, and whatever was
 * collected before the failure is kept.
 */
package app.config2;

import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlConfigParser {
    /**
     * Text of each matching element, split on a separator and appended in document order;
     * duplicates are kept.
     */
    public final ArrayList<String> values = new ArrayList<>();
    /**
     * One attribute value per matching element, skipped when that element lacks the attribute.
     */
    public final ArrayList<String> names = new ArrayList<>();
    /**
     * Set after every parse, even a failed one, so a failing string is not parsed again on the
     * next call.
     */
    public String source;
    /**
     * Null until the container start tag is seen, and reset to null on each new parse; a second
     * container in the same document replaces the map.
     */
    public HashMap<String, String> entries;

    public void parse(String content) {
        // On the first call source is null, so parsing always runs.
        if (source != null && source.equals(content)) {
            return;
        }
        entries = null;
        values.clear();
        names.clear();
        XmlPullParser parser = Xml.newPullParser();
        // getBytes uses the platform default charset.
        ByteArrayInputStream stream = new ByteArrayInputStream(content.getBytes());
        try {
            // The second argument is the input encoding handed to the parser.
            parser.setInput(stream, HexDecryptUtils.decrypt(new byte[]{}, 121));
            int eventType = parser.getEventType();
            ArrayList currentList = null;
            PageHandler pageHandler = null;
            // Set while inside the entries element; every child tag becomes a key/value pair
            boolean inEntries = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Each of these five names starts a new list that later end tags append
                        // the current handler to.
                        if (HexDecryptUtils.decrypt(new byte[]{}, 33).equals(name)) {
                            currentList = new ArrayList();
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 153).equals(name)) {
                            currentList = new ArrayList();
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 221).equals(name)) {
                            currentList = new ArrayList();
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 16).equals(name)) {
                            currentList = new ArrayList();
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 208).equals(name)) {
                            currentList = new ArrayList();
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 2).equals(name)) {
                            // Every attribute of this element goes into a map for PageHandler; the
                            // handler is held until a matching end tag adds it to the current
                            // list.
                            HashMap mapAttrs = new HashMap();
                            int attrCount = parser.getAttributeCount();
                            for (int i = 0; i < attrCount; i++) {
                                mapAttrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                            }
                            pageHandler = new PageHandler(mapAttrs);
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 142).equals(name)) {
                            entries = new HashMap();
                            inEntries = true;
                        } else if (inEntries) {
                            String text = parser.nextText();
                            entries.put(name, text);
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 169).equals(name)) {
                            String text = parser.nextText();
                            // Empty text adds nothing. split treats the separator as a regex and
                            // drops trailing empty pieces, so four non-empty pieces joined by
                            // three separators add four strings.
                            if (text.length() > 0) {
                                String[] parts = text.split(HexDecryptUtils.decrypt(new byte[]{}, 45));
                                if (parts.length > 0) {
                                    Collections.addAll(values, parts);
                                }
                            }
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 26).equals(name)) {
                            String attrValue = parser.getAttributeValue(null, HexDecryptUtils.decrypt(new byte[]{}, 4));
                            if (attrValue != null) {
                                names.add(attrValue);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endName = parser.getName();
                        if (HexDecryptUtils.decrypt(new byte[]{}, 122).equals(endName)) {
                            // If no page element came before, pageHandler is still null and null
                            // is added.
                            if (currentList != null) {
                                currentList.add(pageHandler);
                            }
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 151).equals(endName)) {
                            // Leaving the container stops turning child tags into entries.
                            inEntries = false;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // Only logged; fields keep the partial results.
            e.printStackTrace();
        }
        source = content;
    }
}
