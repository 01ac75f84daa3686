/*
 * Bundles an int code with a varargs argument array stored as passed; calling with no extra
 * arguments yields an empty array.
 */
package app.ads.banner;

public class TaggedArgs {
    public int code;
    public Object[] args;

    public TaggedArgs(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
