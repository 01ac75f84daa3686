/*
 * Keeps one shared ActionReceiver and registers it for two actions on whatever context is given.
 * init separately creates a single registrar, whose construction hands an InitTask to the
 * TaskExecutor.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import app.download.worker.TaskExecutor;

/**
 * 广播接收者的单例注册入口。
 */
public class ReceiverRegistrar {

    private static ReceiverRegistrar instance;
    /**
     * Created once when the class loads and reused by every register call.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{},
            55);

    private ReceiverRegistrar(Context context) {
        // The application context is passed on instead of the caller's context.
        Context appContext = context.getApplicationContext();
        TaskExecutor.getInstance().execute(new InitTask(this, appContext));
    }

    /**
     * Only the first call builds the instance; later calls return without doing anything, whatever
     * context they pass.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    /**
     * Does not depend on init having run.
     */
    public static void register(Context context) {
        registerReceiver(context);
    }

    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 85));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 31));
        context.registerReceiver(receiver, filter);
    }
}
