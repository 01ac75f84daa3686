/*
 * Plain mutable holder pairing a text with a long timestamp; no value is checked, and the fields
 * start as null and 0.
 */
package app.ads.banner;

public class StampedText {
    public String text;
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
