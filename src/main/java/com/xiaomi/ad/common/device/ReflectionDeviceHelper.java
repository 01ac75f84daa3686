/*
 * Loads a helper class by name once, during class initialisation, then creates an instance of it
 * and caches its device-id method. getDeviceId then calls that method reflectively with a Context.
 * Any setup failure is logged instead of thrown.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.lang.reflect.Method;

public class ReflectionDeviceHelper {
    public static Method getDeviceId = null;
    public static Class<?> helperClass = null;
    public static Object helperInstance = null;

    static {
        try {
            // If a later lookup throws, helperInstance may already be set while getDeviceId is
            // still null. Later calls then return null instead of failing.
            helperInstance = (helperClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 98))).newInstance();
            // Only checks that the method exists
            helperClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 16), Context.class);
            getDeviceId = helperClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 44), Context.class);
            // Only check that these methods exist
            helperClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 177), Context.class);
            helperClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 204), Context.class);
        } catch (Exception e) {
            MLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 67), e);
        }
    }

    public static String invokeStringMethod(Context context, Method method) {
        // Returns null when setup failed, when the method returns null, or when the call throws. A
        // result that is not a String throws ClassCastException, which the catch below also logs
        // before returning null.
        if (!(helperInstance == null || method == null)) {
            try {
                Object instance = method.invoke(helperInstance, context);
                if (instance != null) {
                    return (String) instance;
                }
            } catch (Exception e) {
                MLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 38), e);
            }
        }
        return null;
    }

    public static String getDeviceId(Context context) {
        return invokeStringMethod(context, getDeviceId);
    }
}
