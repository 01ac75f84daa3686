/*
 * Holds one configuration entry as typed public fields mirrored in a string-keyed map, so an entry
 * can be built from explicit arguments or from a map and turned into JSON by toString. Both
 * constructors fill the fields and the map, then call buildDisplayText, which derives displayText
 * from mode, category and label and also stores it in the map. The map keys come from
 * HexDecryptUtils and Base64DecryptUtils calls rather than literals, so the key names exist only
 * at run time.
 */
package app.ads.banner;

import ads.core.AdInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigItem {
    /**
     * Kept as 1 or 0 rather than a boolean: the first constructor sets it from the inverted
     * disabled argument, and the map constructor reads it as an int.
     */
    public int enabled = 1; // 默认可用
    public int priority;
    public int kind;
    public String label;
    public String title;
    public int mode;
    public String content;
    public String source;
    public String detail;
    public String extra;
    public String displayText;
    /**
     * Mirror of the fields that toString serialises; the map constructor replaces this instance
     * with the caller's map, so later puts from buildDisplayText write into that caller's map.
     */
    public Map<String, Object> values = new HashMap<>();
    public int category;

    /**
     * The last argument means disabled, the opposite of the enabled field: passing true stores 0
     * and passing false stores 1.
     */
    public ConfigItem(String title, int kind, String content, String source, String detail, String label, int mode, int priority, int category, String extra, boolean disabled) {
        this.title = title;
        this.kind = kind;
        this.content = content;
        this.source = source;
        this.detail = detail;
        this.label = label;
        this.mode = mode;
        this.priority = priority;
        this.category = category;
        this.extra = extra;
        enabled = disabled ? 0 : 1;
        // Every field, including the derived enabled value, is copied into values under its own
        // key so that toString can serialise the entry; enabled is put last, after it has been
        // computed from disabled.
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 148), title);
        values.put(Base64DecryptUtils.decrypt(new byte[]{}, 228), kind);
        values.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), content);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 71), source);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 72), detail);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 27), label);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 129), mode);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 194), priority);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 81), category);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 154), extra);
        values.put(HexDecryptUtils.decrypt(new byte[]{}, 90), enabled);
        // Has to run after mode, category and label are assigned, because it reads all three.
        buildDisplayText();
    }

    public int getEnabled() {
        return enabled;
    }

    public int getPriority() {
        return priority;
    }

    public int getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Sets the field only; values keeps whatever buildDisplayText last stored, so toString does
     * not reflect text set here.
     */
    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getTitle() {
        return title;
    }

    public int getMode() {
        return mode;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Derives displayText only when mode is 0: it picks a base text by whether category equals
     * AdInfo.SPECIAL_CATEGORY, then, if label matches one of eleven known values, wraps that base
     * in a prefix and suffix chosen for that label. For any other mode displayText keeps its
     * current value, which is null right after construction, and that value is still put into
     * values.
     */
    public void buildDisplayText() {
        if (mode == 0) {
            if (category == AdInfo.SPECIAL_CATEGORY) {
                displayText = Base64DecryptUtils.decrypt(new byte[]{}, 138);
            } else {
                displayText = Base64DecryptUtils.decrypt(new byte[]{}, 120);
            }

            // label.equals is called on the field, so a null label throws NullPointerException
            // whenever mode is 0; a label that matches none of the branches keeps the unwrapped
            // base text.
            if (label.equals(HexDecryptUtils.decrypt(new byte[]{}, 235))) {
                displayText = HexDecryptUtils.decrypt(new byte[]{}, 30) + displayText + Base64DecryptUtils.decrypt(new byte[]{}, 29);
            } else if (label.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))) {
                displayText = Base64DecryptUtils.decrypt(new byte[]{}, 255) + displayText + Base64DecryptUtils.decrypt(new byte[]{}, 59);
            } else if (label.equals(Base64DecryptUtils.decrypt(new byte[]{}, 158))) {
                displayText = HexDecryptUtils.decrypt(new byte[]{}, 34) + displayText + HexDecryptUtils.decrypt(new byte[]{}, 120);
            } else if (label.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                displayText = HexDecryptUtils.decrypt(new byte[]{}, 144) + displayText + Base64DecryptUtils.decrypt(new byte[]{}, 3);
            } else if (label.equals(HexDecryptUtils.decrypt(new byte[]{}, 13))) {
                displayText = Base64DecryptUtils.decrypt(new byte[]{}, 40) + displayText + HexDecryptUtils.decrypt(new byte[]{}, 220);
            } else if (label.equals(HexDecryptUtils.decrypt(new byte[]{}, 142))) {
                displayText = HexDecryptUtils.decrypt(new byte[]{}, 112) + displayText + HexDecryptUtils.decrypt(new byte[]{}, 20);
            } else if (label.equals(HexDecryptUtils.decrypt(new byte[]{}, 18))) {
                displayText = Base64DecryptUtils.decrypt(new byte[]{}, 185) + displayText + HexDecryptUtils.decrypt(new byte[]{}, 0);
            } else if (label.equals(HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                displayText = HexDecryptUtils.decrypt(new byte[]{}, 43) + displayText + HexDecryptUtils.decrypt(new byte[]{}, 193);
            } else if (label.equals(Base64DecryptUtils.decrypt(new byte[]{}, 155))) {
                displayText = HexDecryptUtils.decrypt(new byte[]{}, 112) + displayText + HexDecryptUtils.decrypt(new byte[]{}, 74);
            } else if (label.equals(Base64DecryptUtils.decrypt(new byte[]{}, 210))) {
                displayText = HexDecryptUtils.decrypt(new byte[]{}, 82) + displayText + Base64DecryptUtils.decrypt(new byte[]{}, 14);
            } else if (label.equals(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
                displayText = Base64DecryptUtils.decrypt(new byte[]{}, 198) + displayText + HexDecryptUtils.decrypt(new byte[]{}, 252);
            }
        }

        // Runs for every mode, so the map always holds a display-text entry, possibly null.
        values.put(Base64DecryptUtils.decrypt(new byte[]{}, 227), displayText);
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        // Serialises the map rather than the fields, so the output shows whatever values currently
        // holds.
        return new JSONObject(values).toString();
    }

    /**
     * Rebuilds an entry from a map, keeping the map by reference. Each int field is read with an
     * (int) cast, so a missing key throws NullPointerException and a value that is not an Integer
     * throws ClassCastException.
     */
    public ConfigItem(Map<String, Object> values) {
        this.values = values;
        title = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 243));
        kind = (int) values.get(HexDecryptUtils.decrypt(new byte[]{}, 71));
        content = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 190));
        source = (String) values.get(HexDecryptUtils.decrypt(new byte[]{}, 177));
        detail = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 171));
        label = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 51));
        mode = (int) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 87));
        priority = (int) values.get(HexDecryptUtils.decrypt(new byte[]{}, 87));
        category = (int) values.get(HexDecryptUtils.decrypt(new byte[]{}, 133));
        extra = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 94));
        enabled = (int) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 137));
        // Recomputes displayText instead of using any stored one, and overwrites that entry in the
        // caller's map.
        buildDisplayText();
    }
}
