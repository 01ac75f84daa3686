package app.logs;

import java.lang.reflect.Method;

/** Calls a method by name, for methods not present on every platform level. */
public final class ReflectionUtils {

    /**
     * Invokes the public or declared method of the target's class (or a superclass) with the given
     * parameter types; returns its result, or null when the method is missing or the call fails.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object... args) {
        if (target == null) {
            return null;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
