/*
 * Looks up resource IDs by name at runtime in the app's own package, with each typed getter
 * passing its resource type to getIdentifier. getViewId and getResourceId are aliases for getId.
 */
package app.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ResourceIds {
    public static int getId(String idName) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 58), idName);
    }

    public static int getLayoutId(String idName) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 157), idName);
    }

    public static int getTagId(String idName) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 112), idName);
    }

    public static int getStringId(String idName) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 64), idName);
    }

    public static int getDimenId(String idName) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 233), idName);
    }

    /**
     * Resources.getIdentifier returns 0 when no resource has that name and type, so callers must
     * treat 0 as not found.
     */
    public static int getIdentifier(String defType, String idName) {
        Context context = SdkGlobals.getAppContext();
        return context.getResources().getIdentifier(idName, defType, context.getPackageName());
    }

    public static int getColorId(String idName) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 245), idName);
    }

    public static int getViewId(String idName) {
        return getId(idName);
    }

    public static int getResourceId(String idName) {
        return getId(idName);
    }

    public static int getDrawableId(String idName) {
        // Unlike most getters, the drawable and anim lookups pass their type names as plain
        // literals.
        return getIdentifier("drawable", idName);
    }

    public static int getAnimId(String idName) {
        return getIdentifier("anim", idName);
    }
}
