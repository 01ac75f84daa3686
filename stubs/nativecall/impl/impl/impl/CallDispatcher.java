// Stand-in for the native-call dispatcher of a vendor security library (native code, not
// available): no native side exists, so every call answers null.
package nativecall.impl.impl.impl;

public class CallDispatcher {
    public static Object dispatch(int op, int kind, long token, String key, Object arg) { return null; }
}
