/*
 * Looks up a class by name at runtime and calls its static method that takes a Context. It returns
 * the string that method yields, or null on any failure.
 */
package app.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

public class ReflectiveProviderLoader {
    public static String loadExternalId(Context context) {
        String className = HexDecryptUtils.decrypt(new byte[]{},53);
        String methodName = HexDecryptUtils.decrypt(new byte[]{},8);
        String result;
        try {
            Class<?> providerClass = Class.forName(className);
            Method method = providerClass.getMethod(methodName, Context.class);

            // The null receiver requires a static method. A missing class, a missing method, a
            // non-string result or a thrown exception all end in null.
            result = (String) method.invoke(null, context);
        } catch (Exception ignored) {
            return null;
        }
        // A failure while logging is swallowed, so it never changes the returned value.
        try {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{},149), HexDecryptUtils.decrypt(new byte[]{},116)+result);
        } catch (Exception ignored) {
        }
        return result;
    }
}
