// Stand-in for the MiMo ad SDK's ClickAreaType (vendor SDK, not available).
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_ADMARK("admark"), TYPE_BRAND("brand"), TYPE_BUTTON("button"), TYPE_COUNTDOWN("countdown"),
    TYPE_FORWARD("forward"), TYPE_ICON("icon"), TYPE_OTHER("other"), TYPE_PICTURE("picture"),
    TYPE_SUMMARY("summary"), TYPE_VIDEO("video");

    private final String tag;

    ClickAreaType(String tag) { this.tag = tag; }

    public String getTag() { return tag; }

    public String getDescribe() { return tag; }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType t : values()) {
            if (t.tag.equals(tag)) return t;
        }
        return TYPE_OTHER;
    }
}
