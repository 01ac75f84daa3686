/*
 * Holds one ad event: a timestamp, a tag and a label, values of the imported types b_2, c and a_2,
 * and a long extra value. The constructor stores each argument in a public field, and the getters
 * return those fields unchanged. AdEventBuilder creates instances, and EventParams reads them
 * through the getters.
 */
package app.event.payload;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b_2;
import com.bytedance.a.a.c;

public class AdEvent2 {

    public long timestamp;

    public String tag;

    public String label;

    public b_2 valueType;

    public c netType;

    public a_2 action;

    public long extValue;

    public AdEvent2(long timestamp, String tag, String label, b_2 valueType, c netType, a_2 action, long extValue) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.label = label;
        this.valueType = valueType;
        this.netType = netType;
        this.action = action;
        this.extValue = extValue;
    }

    public a_2 getAction() {
        return action;
    }

    public b_2 getValueType() {
        return valueType;
    }

    public c getNetType() {
        return netType;
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTag() {
        return tag;
    }

    public long getExtValue() {
        return extValue;
    }
}
