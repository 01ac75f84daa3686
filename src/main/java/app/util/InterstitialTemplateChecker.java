/*
 * Classifies an ad's interstitial template in two ways. One check maps the ad to an enum type and
 * accepts a group of four constants. The other matches the raw template type string against a
 * fixed set of eight values. Both return false for a null ad.
 */
package app.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialTemplateChecker {
    public static boolean isCdTemplate(BaseAdInfo adInfo) {
        if (adInfo == null) return false;
        InterstitialTemplateType type = InterstitialTemplateType.typeOf(adInfo);
        if (type == null) return false;
        // Only the four listed constants count; any other enum value reaches default and returns
        // false.
        switch (type) {
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }

    public static boolean isKnownTemplateType(BaseAdInfo adInfo) {
        if (adInfo == null) return false;
        String type = adInfo.getTemplateType();
        // Null or empty type strings are rejected before the comparisons. Each comparison is exact
        // and case-sensitive, so a value differing only in letter case is not known.
        if (TextUtils.isEmpty(type)) return false;
        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{},95))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{},84))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{},171))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{},110))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{},74))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{},22))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{},33))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{},45))) {
            return true;
        }
        return false;
    }

}
