/*
 * Pairs a native entry point with a Java method that routes the same arguments through
 * CallDispatcher.
 */
package ms.bd.c.Pgl;

import nativecall.impl.impl.impl.CallDispatcher;

public class pblk {

    public static native Object a(int op, int kind, long token, String key, Object arg);


    /**
     * Passes all five arguments to dispatch unchanged and returns its result as is.
     */
    public static Object b(int op, int kind, long token, String key, Object arg) {
        return CallDispatcher.dispatch(op, kind, token, key, arg);
    }
}
