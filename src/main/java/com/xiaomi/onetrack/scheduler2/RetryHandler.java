/*
 * Schedules uploads on a Looper: each message's what is an upload type handed to
 * UploadManager.flushBatch, except what 1000, which is a retry with exponential backoff.
 * Construction registers a ConnectivityReceiver with this handler, so its broadcasts run on this
 * handler's thread. scheduleMessage queues type messages unless a retry is waiting. A failed flush
 * queues one retry at currentDelay, each retry that fails again doubles that delay up to a cap,
 * and a successful retry resets it. All messages are dropped while reporting is off, unsupported
 * or paused.
 */
package com.xiaomi.onetrack.scheduler2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.cache.OneTrackSwitch;
import com.xiaomi.onetrack.util.Logger;
import app.download.worker.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {
    private static final int MEDIUM_DELAY = 15000;
    private static final int SHORT_DELAY = 5000;
    private static final int MAX_DELAY = 1200000;
    private static final String logTag = null;
    private final int DEFAULT_DELAY = 10000;
    private final int MAX_BACKOFF = 1200000;
    private final int RETRY_WHAT = 1000;
    /**
     * Retry delay in milliseconds; starts at 10000, doubles after each failed retry, and returns
     * to 10000 after a successful one.
     */
    private int currentDelay = 10000;
    private AtomicBoolean pending = new AtomicBoolean(false);
    private BroadcastReceiver receiver = new ConnectivityReceiver(this);

    public RetryHandler(Looper looper) {
        super(looper);
        registerReceiver(AppContext.getContext());
    }

    /**
     * Returns the handler's own AtomicBoolean instance, so callers share its state rather than a
     * copy.
     */
    public static AtomicBoolean getPendingFlag(RetryHandler handler) {
        return handler.pending;
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 197));
            // Passing this handler as the scheduler makes the receiver's callbacks run on this
            // handler's Looper, and the null permission asks nothing of the broadcaster.
            context.registerReceiver(this.receiver, intentFilter, null, this);
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 30) + e);
        }
    }

    public void runStateCheck() {
        TaskExecutor.getInstance().execute(new StateCheckTask(this));
    }

    private void scheduleRetry() {
        // A retry always flushes type 2, whichever type failed; on success no further retry is
        // queued.
        if (UploadManager.getInstance().flushBatch(2)) {
            this.currentDelay = 10000;
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 113));
            return;
        }
        // Clears any other queued retry so only this one stays pending.
        removeMessages(1000);
        // Exponential backoff, capped at the maximum delay
        int doubled = this.currentDelay * 2;
        this.currentDelay = doubled;
        // For example, from 640000 the doubling gives 1280000, which is cut to 1200000, so every
        // later failed retry waits 20 minutes.
        if (doubled > 1200000) {
            this.currentDelay = 1200000;
        }
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 113) + this.currentDelay);
        sendEmptyMessageDelayed(1000, this.currentDelay);
    }

    private void sendDelayedMessage(int what, long delay) {
        // Removing first makes the new delay replace any earlier message of the same type instead
        // of adding a second one.
        removeMessages(what);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 192) + what + Base64DecryptUtils.decrypt(new byte[]{}, 177) + delay);
        sendEmptyMessageDelayed(what, delay);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Blocked messages are dropped, not requeued, so nothing runs again until something else
        // schedules it.
        if (!OneTrackSwitch.canReport() || !OneTrackSwitch.isSupported() || OneTrackSwitch.isPaused()) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 196) + OneTrackSwitch.canReport() + Base64DecryptUtils.decrypt(new byte[]{}, 212) + OneTrackSwitch.isSupported() + HexDecryptUtils.decrypt(new byte[]{}, 29) + OneTrackSwitch.isPaused());
            return;
        }
        int what = message.what;
        if (what == 1000) {
            scheduleRetry();
            return;
        }
        boolean uploaded = UploadManager.getInstance().flushBatch(what);
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 102) + uploaded + HexDecryptUtils.decrypt(new byte[]{}, 169) + what);
        if (!uploaded) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 72));
            // If a retry is already waiting, its timing stands; currentDelay only grows inside
            // scheduleRetry.
            if (!hasMessages(1000)) {
                sendEmptyMessageDelayed(1000, this.currentDelay);
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 179) + this.currentDelay);
            }
        }
    }

    /**
     * While a retry is pending every request is dropped. With cancelScheduled, a queued message
     * for the type is replaced by one sent at once; otherwise a queued one is kept, and a new one
     * waits getRetryInterval(what).
     */
    public void scheduleMessage(int what, boolean cancelScheduled) {
        if (hasMessages(1000)) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 251) + what);
            return;
        }
        if (cancelScheduled) {
            removeMessages(what);
        }
        if (!hasMessages(what)) {
            long delay = cancelScheduled ? 0L : OneTrackSwitch.getRetryInterval(what);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 112) + what + Base64DecryptUtils.decrypt(new byte[]{}, 56) + delay);
            sendDelayedMessage(what, delay);
        }
    }
}
