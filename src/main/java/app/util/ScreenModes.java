/*
 * Maps mode strings to screen sides, pixel sizes, width/height pairs and resource ids, and reports
 * whether a string falls outside fixed sets of known values. Each method switches on
 * str.hashCode() to pick a candidate and confirms it with equals against a string returned by
 * HexDecryptUtils or Base64DecryptUtils. A match is recorded as a small char index, and 65535
 * means no match. A second step then maps that index to the result. The methods share no state and
 * need no call order. Screen sides come from DeviceInfo, pixel values from BitmapUtils.dp2px, and
 * ids from ResourceIds.getId.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.device.BitmapUtils;
import app.util.reflect.DeviceInfo;

/**
 * Holds only static methods and no fields, so every result depends only on the arguments and on
 * what the called helpers return for them.
 */
public class ScreenModes {

    /**
     * Returns the larger screen side for strings matching indices 0–3, and the smaller side for
     * indices 4–7 and for every unmatched string, so an unrecognised mode falls back to the
     * smaller side. str must be non-null, because hashCode is called on it with no empty check,
     * unlike the methods below that start with TextUtils.isEmpty.
     */
    public static int selectMode(Context context, String str) {
        char c;
        // The hash only narrows the choice, because different strings can share a hash. Each case
        // therefore still calls equals before it takes its index. A failed equals sets 65535 and
        // breaks, so it never falls into a neighbouring case.
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 65))) {
                    c = 4;
                    break;
                }
                // 65535 is the largest char value and lies outside every index range tested later.
                // It acts as the no-match marker here and in every other method of the class.
                c = 65535;
                break;
            case -791633788:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 9))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 21))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 21))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 128))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 61))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            // A hash outside the eight cases skips all equals calls and lands on the no-match
            // marker directly.
            default:
                c = 65535;
                break;
        }
        // Indices 4–7 are matched above but have no branch of their own. They reach the
        // smaller-side return together with unmatched input, so the result is the same whether one
        // of them matched or not.
        if (c == 0 || c == 1 || c == 2 || c == 3) {
            return DeviceInfo.getMaxScreenSide(context);
        }
        return DeviceInfo.getMinScreenSide(context);
    }

    /**
     * Mirrors selectMode over the same eight hash constants: indices 0–3 give the smaller side,
     * and everything else gives the larger side. The comparison strings come from different
     * decrypt arguments than in selectMode. str must be non-null for the same reason as there.
     */
    public static int selectAltMode(Context context, String str) {
        char c;
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 127))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 148))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 83))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 142))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 197))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 116))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Example: a string that hashes to 1733928086 and equals its comparison string gets index
        // 1 and the smaller side. A string whose hash matches no case returns the larger side.
        if (c == 0 || c == 1 || c == 2 || c == 3) {
            return DeviceInfo.getMinScreenSide(context);
        }
        return DeviceInfo.getMaxScreenSide(context);
    }

    /**
     * Returns a resource id chosen from three keys. Empty input gets its own key, indices 0 and 1
     * share a second key, and everything else gets a third.
     */
    public static int getCodeFor(String str) {
        char c;
        // TextUtils.isEmpty treats null as empty, so null is accepted here and never reaches
        // hashCode.
        if (TextUtils.isEmpty(str)) {
            return ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 192));
        }
        // Only four hash constants are tested: two from the -791633791 range and two from the
        // 1733928083 range.
        switch (str.hashCode()) {
            case -791633791:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -791633790:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 22))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1733928083:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 88))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1733928084:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 34))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Indices 2 and 3 are assigned above but lead to the same key as an unmatched string, so
        // matching them does not change the result.
        if (c == 0 || c == 1) {
            return ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 251));
        }
        return ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 101));
    }

    // Keeps a 16:9 ratio with a minimum size that depends on the mode.
    public static int[] computeSize(String str, int i, int i2) {
        // Returns {width, height}. Indices 0–3 size from the width argument i, and all other
        // cases, unmatched ones included, size from the height argument i2. The index numbering
        // differs from selectMode: hashes 1733928087 and 1733928088 give 4 and 5 here, and
        // -791633787 and -791633786 give 6 and 7. str must be non-null.
        int i3;
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 219))) {
                    i3 = 2;
                    break;
                }
                i3 = 65535;
                break;
            case -791633788:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 237))) {
                    i3 = 3;
                    break;
                }
                i3 = 65535;
                break;
            case -791633787:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132))) {
                    i3 = 6;
                    break;
                }
                i3 = 65535;
                break;
            case -791633786:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                    i3 = 7;
                    break;
                }
                i3 = 65535;
                break;
            case 1733928085:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 212))) {
                    i3 = 0;
                    break;
                }
                i3 = 65535;
                break;
            case 1733928086:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) {
                    i3 = 1;
                    break;
                }
                i3 = 65535;
                break;
            case 1733928087:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 23))) {
                    i3 = 4;
                    break;
                }
                i3 = 65535;
                break;
            case 1733928088:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 56))) {
                    i3 = 5;
                    break;
                }
                i3 = 65535;
                break;
            default:
                i3 = 65535;
                break;
        }
        // Width-driven case: i is raised to at least 650, and height is 9/16 of it with integer
        // division truncating. Example: i = 400 gives {650, 365}, since 650*9 = 5850 and 5850/16 =
        // 365.625. i2 is ignored. max*9 overflows int once max exceeds 238,609,294.
        if (i3 == 0 || i3 == 1 || i3 == 2 || i3 == 3) {
            int max = Math.max(i, 650);
            return new int[]{max, max * 9 / 16};
        }
        // Indices 4 and 5 size from the height i2, floored at 650, with width i2*9/16. Example: i2
        // = 1200 gives {675, 1200}, and i2 = 300 becomes {365, 650}. i is ignored on this path.
        if (i3 == 4 || i3 == 5) {
            if (i2 < 650) {
                i2 = 650;
            }
            return new int[]{i2 * 9 / 16, i2};
        }
        // Indices 6, 7 and every unmatched string use the same height-driven formula with a higher
        // floor of 1000. Example: i2 = 800 is raised to 1000 and gives {562, 1000}, because
        // 9000/16 = 562.5 truncates.
        if (i2 < 1000) {
            i2 = 1000;
        }
        return new int[]{i2 * 9 / 16, i2};
    }

    /**
     * Returns true only for a non-empty string that matches none of sixteen candidates: hashes
     * -791633793 to -791633786 and 1733928081 to 1733928088. Empty or null input returns false, so
     * a missing value is not reported as unknown.
     */
    public static boolean isUnknownType(String str) {
        char c;
        boolean isEmpty = TextUtils.isEmpty(str);
        boolean z = false;
        // The early return keeps null away from the hashCode calls below.
        if (isEmpty) {
            return false;
        }
        str.hashCode();
        switch (str.hashCode()) {
            case -791633793:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -791633792:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633791:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 240))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633790:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 193))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -791633789:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 160))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 40))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 69))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928081:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 232))) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 1733928082:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 183))) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1733928083:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 163))) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            case 1733928084:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 176))) {
                    c = '\f';
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 22))) {
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 248))) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Each of the sixteen indices only breaks and leaves z false, and just the no-match marker
        // reaches default. So only membership in the set matters here, not which index matched.
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case '\b':
            case '\t':
            case '\n':
            case 11:
            case '\f':
            case '\r':
            case 14:
            case 15:
                break;
            default:
                z = true;
                break;
        }
        return z;
    }

    /**
     * Returns a doubled dp2px value chosen by index pair: 0 or 1 use 295, 2 or 3 use 190, 4 or 5
     * use 60, and 6 or 7 use 12. Empty, null and unmatched input all return 0, so a caller cannot
     * tell a missing mode from an unrecognised one.
     */
    public static int getDimension(Context context, String str) {
        char c;
        // The isEmpty check runs before any hash work, so null returns 0 instead of reaching
        // hashCode.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        str.hashCode();
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 255))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 63))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 225))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 124))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 91))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Doubling is applied to the converted pixel value, not to the dp amount passed in.
        // Example: index 1 yields twice whatever dp2px returns for 295.
        if (c == 0 || c == 1) {
            return BitmapUtils.dp2px(context, 295) * 2;
        }
        if (c == 2 || c == 3) {
            return BitmapUtils.dp2px(context, 190) * 2;
        }
        if (c == 4 || c == 5) {
            return BitmapUtils.dp2px(context, 60) * 2;
        }
        if (c == 6 || c == 7) {
            return BitmapUtils.dp2px(context, 12) * 2;
        }
        // Reached only with the no-match marker, because indices 0–7 all return above.
        return 0;
    }

    /**
     * Returns a resource id from four keys. Empty input reuses one fixed key, and five hash
     * constants from -336959851 to -336959847 are tested, with indices assigned out of hash order.
     */
    public static int getLabelCode(String str) {
        if (TextUtils.isEmpty(str)) {
            return ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 156));
        }
        // c starts at the no-match marker here because this switch has no default, so a hash
        // outside the five cases leaves it unchanged.
        char c = 65535;
        switch (str.hashCode()) {
            case -336959851:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 161))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -336959850:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 156))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -336959849:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 127))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -336959848:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -336959847:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 103))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
        }
        // Index 0 picks the first key, 1 or 2 the second, and 3 the last one listed. Index 4 and
        // unmatched input both pass the c != 3 test and get the remaining key. Example: a string
        // matching case -336959851 gets index 4 and therefore the same id as an unrecognised
        // string.
        return ResourceIds.getId(c == 0 ? HexDecryptUtils.decrypt(new byte[]{}, 6) : (c == 1 || c == 2) ? Base64DecryptUtils.decrypt(new byte[]{}, 249) : c != 3 ? HexDecryptUtils.decrypt(new byte[]{}, 202) : Base64DecryptUtils.decrypt(new byte[]{}, 128));
    }

    /**
     * Returns true only for a non-empty string outside six candidates: hashes -158236773 to
     * -158236771 and 543108269 to 543108271. Empty or null input returns false.
     */
    public static boolean isUnsupported(String str) {
        char c;
        boolean isEmpty = TextUtils.isEmpty(str);
        boolean z = false;
        if (isEmpty) {
            return false;
        }
        str.hashCode();
        switch (str.hashCode()) {
            case -158236773:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 235))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -158236772:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 187))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -158236771:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 543108269:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 220))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 543108270:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 74))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 543108271:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 105))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // As in isUnknownType, the six matched indices only break, and just the no-match marker
        // sets z to true.
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                z = true;
                break;
        }
        return z;
    }

    /**
     * Returns a resource id for one of sixteen candidates, using the same hash constants as
     * isUnknownType. Indices pair one hash from each range: 1733928085 gives 0 and -791633789
     * gives 1, so both share the first key. Likewise 1733928086 pairs with -791633788, 1733928087
     * with -791633787, and 1733928088 with -791633786.
     */
    public static int getRatioCode(String str) {
        char c;
        // Empty or null input skips matching and gets a fixed key of its own.
        if (TextUtils.isEmpty(str)) {
            return ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 64));
        }
        switch (str.hashCode()) {
            case -791633793:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 225))) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            case -791633792:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 132))) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case -791633791:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 13))) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case -791633790:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 172))) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            case -791633789:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 151))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 163))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 96))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 161))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928081:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 61))) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 1733928082:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 220))) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1733928083:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 39))) {
                    c = '\f';
                    break;
                }
                c = 65535;
                break;
            case 1733928084:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 41))) {
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 146))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 160))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 107))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Four index pairs each get a key. Indices 8–15, which come from hashes
        // 1733928081–1733928084 and -791633793 to -791633790, fall through to the last key
        // together with unmatched input.
        return ResourceIds.getId((c == 0 || c == 1) ? HexDecryptUtils.decrypt(new byte[]{}, 245) : (c == 2 || c == 3) ? HexDecryptUtils.decrypt(new byte[]{}, 64) : (c == 4 || c == 5) ? HexDecryptUtils.decrypt(new byte[]{}, 198) : (c == 6 || c == 7) ? HexDecryptUtils.decrypt(new byte[]{}, 165) : HexDecryptUtils.decrypt(new byte[]{}, 230));
    }

    /**
     * Returns a resource id over the same sixteen hash constants as getRatioCode, with a different
     * index assignment: 1733928082 gives 0, -791633793 gives 1, and -791633792 gives 2. These
     * three get distinct keys, and most other matches share one key.
     */
    public static int getCategoryCode(String str) {
        char c;
        if (TextUtils.isEmpty(str)) {
            // Empty or null input returns before hashing, with its own fixed key.
            return ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 218));
        }
        switch (str.hashCode()) {
            case -791633793:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633792:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633791:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 27))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633790:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 42))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633789:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 138))) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 107))) {
                    c = '\f';
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 87))) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case 1733928081:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            case 1733928082:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928083:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 183))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1733928084:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 174))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 209))) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 239))) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Indices 3–14 share one key. Index 15, from hash 1733928081, has no test in this chain,
        // so it yields the same key as an unmatched string.
        String decrypt = c == 0 ? HexDecryptUtils.decrypt(new byte[]{}, 29) : c == 1 ? Base64DecryptUtils.decrypt(new byte[]{}, 201) : c == 2 ? HexDecryptUtils.decrypt(new byte[]{}, 4) : (c == 3 || c == 4 || c == 5 || c == 6 || c == 7 || c == '\b' || c == '\t' || c == '\n' || c == 11 || c == '\f' || c == '\r' || c == 14) ? HexDecryptUtils.decrypt(new byte[]{}, 10) : Base64DecryptUtils.decrypt(new byte[]{}, 146);
        return ResourceIds.getId(decrypt);
    }

    /**
     * Returns a resource id over the same six hash constants as isUnsupported. Indices 0 and 1
     * share a key, index 2 gets its own, and indices 3–5 share the fallback with unmatched input.
     */
    public static int getSizeCode(String str) {
        char c;
        // Null is caught here by isEmpty, so the switch below never sees it.
        if (TextUtils.isEmpty(str)) {
            return ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 125));
        }
        switch (str.hashCode()) {
            case -158236773:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 69))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -158236772:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 81))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -158236771:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 36))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 543108269:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 100))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 543108270:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 543108271:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 183))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The test c != 2 is written in reverse: it is true for every index except 2. So only
        // index 2 reaches the last key, and 3, 4, 5 and the no-match marker take the middle one.
        return ResourceIds.getId((c == 0 || c == 1) ? Base64DecryptUtils.decrypt(new byte[]{}, 77) : c != 2 ? Base64DecryptUtils.decrypt(new byte[]{}, 10) : Base64DecryptUtils.decrypt(new byte[]{}, 196));
    }

    /**
     * Returns true only for a non-empty string outside the five candidates that getLabelCode also
     * tests by hash (-336959851 to -336959847). Empty or null input returns false.
     */
    public static boolean isOtherType(String str) {
        char c;
        boolean isEmpty = TextUtils.isEmpty(str);
        boolean z = false;
        if (isEmpty) {
            return false;
        }
        str.hashCode();
        switch (str.hashCode()) {
            case -336959851:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 47))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -336959850:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 249))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -336959849:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -336959848:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 144))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -336959847:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 139))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Any of indices 0–4 keeps z false, so only the no-match marker makes the result true.
        if (c != 0 && c != 1 && c != 2 && c != 3 && c != 4) {
            z = true;
        }
        return z;
    }

    /**
     * Returns a doubled dp2px value. It uses the same hash constants and index assignment as
     * getDimension, but with ascending amounts: 0 or 1 use 10, 2 or 3 use 60, 4 or 5 use 177, and
     * 6 or 7 use 270. By index it inverts getDimension's order, since the -791633789 group gets
     * the small values here and the large ones there.
     */
    public static int getPaddingFor(Context context, String str) {
        char c;
        // Empty or null input returns 0 without hashing, the same as an unmatched string at the
        // end.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        str.hashCode();
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 6))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 187))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 233))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 97))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 27))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Example: a string hashing to -791633789 that equals its comparison string gets index 0
        // and returns dp2px(context, 10) * 2.
        if (c == 0 || c == 1) {
            return BitmapUtils.dp2px(context, 10) * 2;
        }
        if (c == 2 || c == 3) {
            return BitmapUtils.dp2px(context, 60) * 2;
        }
        if (c == 4 || c == 5) {
            return BitmapUtils.dp2px(context, 177) * 2;
        }
        if (c == 6 || c == 7) {
            return BitmapUtils.dp2px(context, 270) * 2;
        }
        // Only the no-match marker gets here, because every index from 0 to 7 returns in one of
        // the pairs above.
        return 0;
    }
}
