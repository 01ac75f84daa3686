/*
 * Initializes the MiMoNewSdk mediation SDK through a lazily created singleton and reports
 * completion to one caller-supplied InitCallback. init builds an MIMOAdSdkConfig from the host
 * package name and the stored boot count. It logs one field of a BaseAction's content, then starts
 * the SDK with a listener. That listener's first success or failure, guarded by attempts, sets the
 * initialized flag and posts the caller's callback to the UI thread. Later init calls return at
 * once only after a success has set initialized.
 */
package ad.feed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.uwsxay.DeviceInfo;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import app.asset.util.LogUtils;
import app.asset.util.ThreadUtils;
import app.lifecycle.core.SdkManager;

public class AdInitializer {
    /**
     * Assigned by getInstance on first use and kept for the life of the process.
     */
    public static AdInitializer instance;

    public String logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 0xe5);
    public boolean initialized = false;
    /**
     * Counts the listener reports handled in the current run; reset to 0 before each SDK init so
     * only the first success or failure acts.
     */
    public int attempts;

    public AdInitializer() {
    }

    public static AdInitializer getInstance() {
        if (instance == null) {
            instance = new AdInitializer();
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param appId    APP_ID
     * @param callback 初始化回调
     */
    public void init(String appId, final InitCallback callback) {
        // Once a previous run has succeeded, the callback fires synchronously on the caller's
        // thread instead of waiting for the SDK.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess();
            }

            String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 0x31);
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 0x11), msg);
            return;
        }
        // Staging is on only when the host package name equals the decrypted string, and debug is
        // on only when the stored boot count is exactly 1.
        boolean isStaging = TextUtils.equals(SdkManager.getInstance().getApplication().getPackageName(),
                HexDecryptUtils.decrypt(new byte[]{}, 0x9c));
        String appName = getAppName();
        boolean enableDebug = DeviceInfo.getStoredBootCount() == 1;
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(enableDebug)
                .setStaging(isStaging)
                .build();

        // Any exception while building the action or reading its content is swallowed, so this
        // logging step cannot stop initialization.
        try {
            String customConfig = new BaseAction.Builder(SdkManager.getInstance().getApplication())
        .action(HexDecryptUtils.decrypt(
            new byte[]{}, 0x18)
        )
        .tagId("")
        .triggerId("")
        .build().mContent.optString(HexDecryptUtils.decrypt(
                    new byte[]{}, 0xb6)
            );

            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 0x5c);
            LogUtils.debug(msg, this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 0x78) + customConfig);
        } catch (Exception ignored) {
        }

        attempts = 0;
        MiMoNewSdk.init(SdkManager.getInstance().getApplication(), appId, appName, config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                String msg = AdInitializer.this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 0x1f);
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 0x99), msg);
                // 只处理第一次回调
                if (attempts == 0) {
                    attempts++;
                    AdInitializer.this.initialized = true;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override

                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailed(int errorCode) {
                String msg = AdInitializer.this.logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 0xe9) + errorCode;
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 0xcb), msg);
                if (attempts == 0) {
                    attempts++;
                    // Failure leaves initialized false, so the next init call runs the full SDK
                    // setup again; the caller still receives onSuccess, which the interface
                    // documents as also called on failure.
                    AdInitializer.this.initialized = false;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the label the PackageManager reports for the host application, or an empty string
     * when the package lookup fails.
     */
    public String getAppName() {
        try {
            Context application = SdkManager.getInstance().getApplication();
            PackageManager packageManager = application.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(application.getPackageName(), 0))
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 初始化回调
     */
    public interface InitCallback {
        /**
         * SDK初始化结束后的回调方法（失败时也会调用），不代表广告已准备完成
         */
        void onSuccess();
    }

}
