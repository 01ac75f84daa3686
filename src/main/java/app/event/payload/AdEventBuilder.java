/*
 * Collects the fields of an AdEvent2 through chained setters, each of which stores its argument
 * and returns this builder; build() then passes the current values to the AdEvent2 constructor.
 * Unset fields keep their defaults: zero for both longs, empty strings for the text fields, and
 * the NO_VALUE or CLICK constants for the three typed fields.
 */
package app.event.payload;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b_2;
import com.bytedance.a.a.c;

public class AdEventBuilder {

    public long timestamp = 0;
    public String tag = "";
    public String label = "";
    public b_2 valueType = b_2.NO_VALUE;
    public c netType = c.NO_VALUE;
    public a_2 action = a_2.CLICK;
    public long extValue = 0;

    /**
     * The builder can be reused: each call creates a new event from the values the fields hold at
     * that moment, so later setter calls do not change events already built.
     */
    public AdEvent2 build() {

        return new AdEvent2(timestamp, tag, label, valueType, netType, action, extValue);

    }

    public AdEventBuilder setNetType(c netType) {
        this.netType = netType;
        return this;
    }

    public AdEventBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public AdEventBuilder setValueType(b_2 valueType) {
        this.valueType = valueType;
        return this;
    }

    public AdEventBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public AdEventBuilder setAction(a_2 action) {
        this.action = action;
        return this;
    }

    public AdEventBuilder setExtValue(long extValue) {
        this.extValue = extValue;
        return this;
    }

    public AdEventBuilder setLabel(String label) {
        this.label = label;
        return this;
    }
}
