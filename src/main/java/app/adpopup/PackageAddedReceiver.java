/*
 * Reacts to a broadcast carrying a package URI by taking the package name, removing that package's
 * pending ad from AdPopupManager, and passing it to addPopup with the current time if its download
 * began no more than validWindowMs ago. A missing intent, URI, name or pending ad ends handling
 * silently.
 */
package app.adpopup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.util.Logger;
import app.util.TimeUtils;

public class PackageAddedReceiver extends BroadcastReceiver {

    // 时间有效范围
    public static final long validWindowMs = TimeUtils.INSTALL_VALID_PERIOD_MS;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        // 判断安装事件
        final String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 72), packageName);

        // The pending ad is removed before the time check, so an expired ad is discarded and a
        // repeat broadcast for the package finds nothing.
        BaseAdInfo ad = AdPopupManager.getInstance().removePendingAd(packageName);
        if (ad == null) {
            return;
        }

        // 判断时间
        long now = System.currentTimeMillis();
        // Elapsed time equal to the window still passes; only strictly greater values are
        // rejected.
        if (now - ad.getDownloadStartTime() > validWindowMs) {
            return;
        }

        // 激活弹窗
        AdPopupManager.getInstance().addPopup(ad, now);
    }

}
