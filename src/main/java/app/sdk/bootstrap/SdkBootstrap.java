package app.sdk.bootstrap;

import android.content.Context;

/**
 * Fetches the OAID and hands it to the listener. The OAID comes from a vendor identifier service
 * that is not part of this build, so the result is "" (no identifier).
 */
public final class SdkBootstrap {
    public interface ResultListener {
        void onResult(String oaid);
    }

    public void init(Context context, ResultListener listener) {
        if (listener != null) listener.onResult("");
    }
}
