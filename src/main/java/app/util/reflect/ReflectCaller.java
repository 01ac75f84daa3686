package app.util.reflect;

import java.lang.reflect.Method;

/** Reads Android system properties through android.os.SystemProperties by reflection. */
public final class ReflectCaller {

    /** The property's value, or {@code def} when it can't be read. */
    public static String invokeStringMethod(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    /** The property's value ("" when unset), or null when it can't be read. */
    public static String invokeWithDefault(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }
}
