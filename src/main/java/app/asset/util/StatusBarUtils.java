/*
 * Looks up a dimension resource by decoded name, type and package and returns its pixel size.
 */
package app.asset.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/** 尺寸资源工具类 */
public class StatusBarUtils {
    /**
     * 按资源名查找尺寸资源并返回其像素值
     * @param context 上下文对象
     * @return 像素值，找不到资源时为0
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 147), Base64DecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 145));
        // getIdentifier returns 0 when nothing matches, so the result stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
