/*
 * Listens for download-status broadcasts and turns each matching one into a call on a
 * DownloadListener2. onReceive accepts only intents whose action equals one fixed string and whose
 * key extra equals this receiver's key. It then moves the rest of the work to
 * ThreadPools.executor, which reads three int extras and picks a case from the code value. The
 * static report and install helpers pass the receiver to its final dispatch methods, which log a
 * line and then call the listener if one is set. The listener can be attached or detached at any
 * time, before or after registration.
 */
package app.download.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.Logger;
import app.util.ThreadPools;

/**
 * One instance serves one download key, so several receivers can share the same action and each
 * reacts only to its own broadcasts.
 */
public class InstallReceiver extends BroadcastReceiver {
    /**
     * Compared with TextUtils.equals, so a null key matches only intents that lack the key extra
     * entirely.
     */
    public String key;
    /**
     * May be null at any time; every dispatch method checks it before calling, so events with no
     * listener are dropped.
     */
    public DownloadListener2 listener;

    public InstallReceiver(String key) {
        this.key = key;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returning here makes the later getAction value non-null and non-empty.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        // Any other action is ignored, so this receiver can be registered broadly without reacting
        // to unrelated broadcasts.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 166)
                .equals(action)) {
            return;
        }
        // Null when the extra is absent, which then matches only a null key.
        final String keyFromIntent = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 23));

        // 判断下载广播是否是需要监听的广播
        if (!TextUtils.equals(key, keyFromIntent)) {

            return;
        }

        // The Runnable's own this is the Runnable, so the receiver is captured here to pass to the
        // static helpers.
        final InstallReceiver that = this;

        // The extras are read and the listener is called on a pool thread, after onReceive has
        // returned, so listener callbacks do not run on the receiving thread.
        ThreadPools.executor
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Integer.MIN_VALUE marks a missing extra; as a code it matches no case,
                        // so nothing is reported.
                        final int code = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 127), Integer.MIN_VALUE);
                        int state = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 124), Integer.MIN_VALUE);
                        int prevstate = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 222), Integer.MIN_VALUE);
                        Logger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 228), new Object[]{});
                        switch (code) {
                            case 5:
                                // For code 5 the previous state decides: -3 reports init, -2
                                // reports download with the current state, and any other value
                                // does nothing.
                                switch (prevstate) {
                                    case -3:
                                        reportInit(that);
                                        break;
                                    case -2:
                                        reportDownload(that, state);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 4:
                                // success is followed by the install start callback
                                reportSuccess(that);
                                // Runs after reportSuccess, so the listener sees the success call
                                // before the install-start call.
                                startInstall(that);
                                break;
                            case 2:
                                reportFailure(that);
                                break;
                            case -2:
                                // Code -2 forwards prevstate, not state; with prevstate 40 the
                                // listener receives 40.
                                reportProgress(that, prevstate);
                                break;
                            case 3:
                                startInstall(that);
                                break;
                            case 1:
                                pauseInstall(that);
                                break;
                            case -8:
                                reportCancel(that);
                                break;
                            case -3:
                                // As with code -2, the value passed on is prevstate.
                                reportCode(that, prevstate);
                                break;
                        }
                    }
                });
    }

    /**
     * These static helpers only forward to the matching dispatch method on the given receiver,
     * which must not be null.
     */
    public static void startInstall	(InstallReceiver receiver) {
        receiver.dispatchInstallStart();
    }

    public static void pauseInstall (InstallReceiver receiver) {
        receiver.dispatchPause();
    }

    public static void reportDownload(InstallReceiver receiver, int state) {
        receiver.dispatchDownload(state);
    }

    public static void reportFailure(InstallReceiver that) {
        that.dispatchFailure();
    }

    public static void reportSuccess(InstallReceiver that) {
        that.dispatchInstallSuccess();
    }

    public static void reportCode(InstallReceiver that, int state) {
        that.dispatchCode(state);
    }

    public static void reportProgress(InstallReceiver that, int state) {
        that.dispatchProgress(state);
    }

    public static void reportInit(InstallReceiver that) {
        that.dispatchInit();
    }

    public static void reportCancel(InstallReceiver that) {
        that.dispatchCancel();
    }

    /**
     * The only way to detach a listener, because setListener ignores null.
     */
    public void clearListener() {
        this.listener = null;
    }

    public void setListener(DownloadListener2 listener) {
        if (listener == null) { // 空值不设置
            return;
        }
        // Replaces any earlier listener, so only one listener receives events at a time.
        this.listener = listener;
    }

    /**
     * Each dispatch method logs first and then notifies, so the log line is written even when no
     * listener is set.
     */
    public final void dispatchCode(int code) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 147),
                Base64DecryptUtils.decrypt(new byte[]{}, 147));
        if (listener != null) {
            listener.onStatusChanged(code);
        }
    }

    public final void dispatchProgress(int progress) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 155),
                HexDecryptUtils.decrypt(new byte[]{}, 202));
        if (listener != null) {
            listener.onFailure(null, progress);
        }
    }

    public final void dispatchCancel() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 116),
                Base64DecryptUtils.decrypt(new byte[]{}, 11));
        if (listener != null) {
            listener.onCancel();
        }
    }

    public final void dispatchPause() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 147),
                HexDecryptUtils.decrypt(new byte[]{}, 134));
        if (listener != null) {
            listener.onStart(null);
        }
    }

    public final void dispatchFailure() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 219),
                HexDecryptUtils.decrypt(new byte[]{}, 144));
        if (listener != null) {
            listener.onSuccess(null, null);
        }
    }

    public final void dispatchInit() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31),
                Base64DecryptUtils.decrypt(new byte[]{}, 174));
        if (listener != null) {
            listener.onPaused(null);
        }
    }

    public final void dispatchDownload(int state) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 153),
                Base64DecryptUtils.decrypt(new byte[]{}, 161));
        if (listener != null) {
            listener.onProgress(null, state);
        }
    }

    public final void dispatchInstallSuccess() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 191),
                Base64DecryptUtils.decrypt(new byte[]{}, 208));
        if (listener != null) {
            listener.onInstallSuccess();
        }
    }

    public final void dispatchInstallStart() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 191),
                HexDecryptUtils.decrypt(new byte[]{}, 166));
        if (listener != null) {
            listener.onInstallStart();
        }
    }
}
