/*
 * Lazily created singleton that forwards reporting and start-up to AdRuleConfig.bridge when one is
 * set. initialize sets up the bridge with a context and a value, asks it to load using limit, and
 * relays the load outcome to the registered Callback; without a bridge it only writes a trace log.
 */
package app.ads.banner;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.util.LogUtils;
import app.module.AdRuleConfig;
import app.ads.dispatch.core.rule.action.ActionCallback;

public class SessionManager {
    public static SessionManager instance;
    /**
     * Passed to the bridge's load call and read only when initialize runs, so a change must come
     * before that call.
     */
    public int limit = 100;
    public String tag = null;
    public Callback callback;

    public SessionManager() {
        Base64DecryptUtils.decrypt(new byte[]{}, 64);
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void logEvent(boolean success, String message) {
        // Does nothing when no bridge is set.
        if (AdRuleConfig.bridge != null) {
            AdRuleConfig.bridge.report(success, message);
        }
    }

    public void initialize(Context context, String value) {
        if (AdRuleConfig.bridge != null) {
            AdRuleConfig.bridge.init(context, value);
            AdRuleConfig.bridge.load(limit, new ActionCallback() {
                @Override
                public void onLoaded(boolean success) {
                    // callback is read when the load finishes, not when initialize is called, so a
                    // callback set in between still receives the result.
                    if (callback != null) {
                        callback.onResult(success);
                    }
                }
            });
        } else {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 163));
        }
    }

    public String getTag() {
        return tag;
    }

    public interface Callback {
        void onResult(boolean success);
    }
}
