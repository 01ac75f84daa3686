/*
 * Reads an XML config by name, first from the app's private files and then from its assets, and
 * parses it into two collections. Children of one recognised container tag are merged into
 * ConfigItem records, which are kept in items in document order. Any other element with text
 * becomes an entry in values, keyed by its tag name. load appends to these collections and never
 * clears them, so a second call adds to what the first one found. findItem and getItemCount then
 * query the parsed items, and getRawXml returns the text last read.
 */
package app.device.params;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlConfigLoader {

    /**
     * Maps each tag name to its trimmed text for plain elements; a repeated tag keeps its last
     * value.
     */
    public HashMap<String, String> values = new HashMap<String, String>();
    public List<ConfigItem> items = new ArrayList<ConfigItem>();
    /**
     * Set only once a file has been read; it stays null if neither source could be opened.
     */
    public String rawXml = null;

    public int getItemCount() {
        return items.size();
    }

    /**
     * Any exception ends parsing and is logged, including a failed number parse inside an item;
     * items and values gathered before it are kept.
     */
    public void load(Context context, String configFileName) {
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            String xmlContent = readConfigFile(context,configFileName);
            // When no file could be read, every field keeps its current contents.
            if (null == xmlContent) {
                return;
            }
            rawXml = xmlContent;
            StringReader stringReader = new StringReader(xmlContent);
            xmlParser.setInput(stringReader);
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        // The name is taken before advancing. Each branch below continues the loop
                        // without the trailing next(), because the parser has already moved one
                        // event.
                        String rootName = xmlParser.getName();
                        eventType = xmlParser.next();
                        // This tag only wraps other elements, so parsing carries on into its
                        // children.
                        if (Base64DecryptUtils.decrypt(new byte[] {}, 50).equals(rootName)) {
                            continue;
                        } else if (Base64DecryptUtils.decrypt(new byte[] {}, 249).equals(rootName)) {
                            // Collects one item. The record is created at the first child that
                            // holds text, so a block without text children adds nothing.
                            ConfigItem item = null;
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                if (eventType == XmlPullParser.START_TAG) {
                                    rootName = xmlParser.getName();
                                    // the text is read without updating eventType; the next() below moves past it
                                    if (xmlParser.next() == XmlPullParser.TEXT) {
                                        String value = xmlParser.getText();
                                        if (null != value) {
                                            value = value.trim();
                                            if (null == item) {
                                                item = new ConfigItem();
                                            }
                                            // Child tags that match none of these names are
                                            // ignored. id and level need integer text, and weight
                                            // needs a float.
                                            if (HexDecryptUtils.decrypt(new byte[] {}, 186).equals(rootName)) {
                                                item.setId(Integer.parseInt(value));
                                            } else if (HexDecryptUtils.decrypt(new byte[] {}, 212).equals(rootName)) {
                                                item.setLevel(Integer.parseInt(value));
                                            } else if (Base64DecryptUtils.decrypt(new byte[] {}, 222).equals(rootName)) {
                                                item.setName(value);
                                            } else if (Base64DecryptUtils.decrypt(new byte[] {}, 246).equals(rootName)) {
                                                item.setLabel(value);
                                            } else if (HexDecryptUtils.decrypt(new byte[] {}, 14).equals(rootName)){
                                                item.setWeight(Float.parseFloat(value));
                                            }
                                        }
                                    }
                                } else if (eventType == XmlPullParser.END_TAG &&
                                        Base64DecryptUtils.decrypt(new byte[] {}, 249).equals(xmlParser.getName())) {
                                    // On the closing tag the item is stored and control returns to
                                    // the outer loop, which can still meet further item blocks.
                                    if (null != item) {
                                        items.add(item);
                                    }
                                    break;
                                }
                                eventType = xmlParser.next();
                            }
                            continue;
                        }
                        // For a plain element, only the text that directly follows its start tag
                        // is kept. Whitespace-only text is stored as an empty string, and an
                        // element that opens straight into a child tag is not stored under its own
                        // name.
                        if (eventType == XmlPullParser.TEXT) {
                            String value = xmlParser.getText();
                            if (null != value) {
                                value = value.trim();
                                values.put(rootName, value);
                            }
                        }
                        continue;
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            String detail = e.toString();
            Log.e(Base64DecryptUtils.decrypt(new byte[] {}, 205), detail);
        }
    }

    /**
     * Scans the items in order and returns the first one with a matching id, or null when none
     * matches.
     */
    public ConfigItem findItem(int id) {
        for (ConfigItem item : items) {
            if (null != item && item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Tries internal storage first and falls back to assets only on an IOException; returns null
     * when both fail. The bytes are decoded with the platform default charset.
     */
    public final String readConfigFile(Context context, String filePath) {
        try {
            FileInputStream fis = context.openFileInput(filePath);
            byte[] tempArray = new byte[fis.available()];
            fis.read(tempArray);
            fis.close();
            return new String(tempArray);
        } catch (IOException e1) {
            try {
                InputStream open = context.getAssets().open(filePath);
                byte[] tempArray = new byte[open.available()];
                open.read(tempArray);
                open.close();
                return new String(tempArray);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    public String getRawXml() {
        return rawXml;
    }

    /**
     * Holds the fields of one item block. Fields whose tags were absent keep their defaults: 0 for
     * the ints, empty strings and 0.0 for weight.
     */
    static public class ConfigItem {
        public int id;
        public int level;
        public String name = "";
        public String label = "";
        public float weight = 0.0f;

        public int getLevel() {
            return level;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        /**
         * Joins all five fields, weight included, between fixed strings.
         */
        public String describe() {
            return Base64DecryptUtils.decrypt(new byte[] {}, 128) + id + HexDecryptUtils.decrypt(new byte[] {}, 9) + level + Base64DecryptUtils.decrypt(new byte[] {}, 213) + name
                    + HexDecryptUtils.decrypt(new byte[] {}, 83) + label + HexDecryptUtils.decrypt(new byte[] {}, 220) + weight + HexDecryptUtils.decrypt(new byte[] {}, 91);
        }
    }
}
