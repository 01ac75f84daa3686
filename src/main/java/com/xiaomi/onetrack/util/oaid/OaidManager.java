/*
 * Fetches and caches the device OAID through a process-wide singleton, allowing at most three
 * counted lookups. getOaid returns the cached value once it is non-empty. Otherwise it uses the
 * system-cached value when DeviceInfo reports one available, and if not, tries PrimaryOaidHelper
 * and then FallbackOaidHelper. Calls must come from a background thread: on the main thread it
 * throws in debug builds and returns an empty string otherwise.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.ThreadUtils;
import com.xiaomi.onetrack.util.oaid.helpers.FallbackOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.PrimaryOaidHelper;

public class OaidManager {
    private static final String TAG = "";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
     */
    private static volatile OaidManager instance;
    private volatile boolean loaded;
    private volatile String oaid;
    private final int maxAttempts;
    /**
     * Incremented once per getOaid call that reaches a lookup, whether or not it finds an id;
     * calls rejected earlier are not counted.
     */
    private volatile int attemptCount;

    public OaidManager() {
        this.loaded = false;
        this.oaid = "";
        this.maxAttempts = 3;
        this.attemptCount = 0;
    }

    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    private boolean isMaxAttemptsReached() {
        return attemptCount >= maxAttempts;
    }

    public String getOaid(Context context) {
        synchronized (oaid) {
            if (ThreadUtils.isMainThread()) {
                if (Logger.isDebug) {
                    throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 189));
                }
                Logger.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 120));
                return "";
            }
            if (null != this.oaid && !"".equals(this.oaid)) {
                return this.oaid;
            }
            // After three counted calls that left the cache empty, no more lookups are made. For
            // example, three calls where both helpers return "" leave attemptCount at 3, so the
            // fourth call returns "" at once.
            if (isMaxAttemptsReached()) {
                Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 116));
                return this.oaid;
            }
            if (DeviceInfo.isSystemOaidAvailable()) {
                // The system path stores whatever DeviceUtil returns, even an empty value, and
                // still counts as an attempt.
                this.oaid = com.xiaomi.onetrack.util.DeviceUtil.getCachedOaid(context);
                this.attemptCount++;
                return this.oaid;
            }
            String initOAID = new PrimaryOaidHelper().getOaid(context);
            if (null != initOAID && !"".equals(initOAID)) {
                this.oaid = initOAID;
                this.attemptCount++;
                return initOAID;
            }
            // Reached only when the primary helper returned null or empty; a failed fallback
            // leaves the cache unchanged.
            String initOAID2 = new FallbackOaidHelper().getOaid(context);
            if (null == initOAID2 || "".equals(initOAID2)) {
                this.attemptCount++;
                return this.oaid;
            }
            this.oaid = initOAID2;
            this.attemptCount++;
            return initOAID2;
        }
    }
}
