package app.core.base.sdk.policy;

/** The channel policy mode the server sets (0 until set). */
public final class ChannelPolicy {
    private static final ChannelPolicy INSTANCE = new ChannelPolicy();
    private int mode;

    public static ChannelPolicy getInstance() { return INSTANCE; }

    public void setMode(int mode) { this.mode = mode; }

    public int getMode() { return mode; }
}
