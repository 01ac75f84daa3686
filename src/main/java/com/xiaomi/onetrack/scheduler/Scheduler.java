package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.OneTrackSwitch;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger;

public class Scheduler {
    private static final String unusedTag = null;
    private static volatile Scheduler instance;

    private SchedulerHandler handler;
    private static final int MSG_UPLOAD = 10;

    private Scheduler() {
        HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 25));
        handlerThread.start();
        handler = new SchedulerHandler(handlerThread.getLooper());
        registerReceiver(AppContext.getContext());
    }

    public static SchedulerHandler getHandler(Scheduler scheduler) {
        return scheduler.handler;
    }

    public void scheduleUpload() {
        handler.scheduleMessage(0);
    }

    private BroadcastReceiver receiver = new ActionReceiver(this);

    public static Scheduler getInstance() {
        if (instance == null) {
            synchronized (Scheduler.class) {
                if (instance == null) {
                    instance = new Scheduler();
                }
            }
        }
        return instance;
    }

    private void registerReceiver(Context context) {
        if (context == null) return;
        try {
            IntentFilter constraintFilter = new IntentFilter();
            constraintFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 6));
            context.registerReceiver(receiver, constraintFilter);
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 32) + e);
        }
    }

    public static final class SchedulerHandler extends Handler {

        public SchedulerHandler(Looper looper) {
            super(looper);
        }


        public void scheduleMessage(int what) {
            if (!hasMessages(what)) {
                long interval = OneTrackSwitch.getRetryInterval(what);
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 24) + what + HexDecryptUtils.decrypt(new byte[]{}, 12) + interval);
                sendDelayed(what, interval);
            } else {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 6) + what);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 96) + msg.what);
            int what = msg.what;
            if (what == MSG_UPLOAD) {
                boolean connected = NetworkUtils.isNetworkConnected();
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 237) + connected);
                if (connected) {
                    sendDelayed(0, 1000);
                }
            } else {
                UploadTask.uploadEvents();
            }
        }

        // 取消消息调度
        public void cancelAll() {
            removeCallbacksAndMessages(null);
        }

        private void sendDelayed(int what, long delay) {
            removeMessages(what);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 17) + what + HexDecryptUtils.decrypt(new byte[]{}, 162) + delay);
            sendEmptyMessageDelayed(what, delay);
        }
    }
}
