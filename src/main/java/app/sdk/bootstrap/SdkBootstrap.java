package app.sdk.bootstrap;

import android.content.Context;

import com.xiaomi.onetrack.util.oaid.OaidManager;

/**
 * Fetches the OAID through the program's OaidManager (off the main thread, which it refuses) and hands
 * it to the listener; "" when no vendor identifier service answers.
 */
public final class SdkBootstrap {
    public interface ResultListener {
        void onResult(String oaid);
    }

    public void init(final Context context, final ResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String oaid = OaidManager.getInstance().getOaid(context);
                if (listener != null) listener.onResult(oaid);
            }
        }).start();
    }
}
