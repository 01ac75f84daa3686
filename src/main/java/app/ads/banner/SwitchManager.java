/*
 * Lazily created singleton that passes a boolean state to one StateListener; setting a listener
 * replaces the previous one.
 */
package app.ads.banner;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class SwitchManager {
    public static SwitchManager instance;
    public StateListener listener;

    public SwitchManager() {
        HexDecryptUtils.decrypt(new byte[]{}, 49);
        listener = null;
    }

    public static SwitchManager getInstance() {
        if (instance == null) {
            instance = new SwitchManager();
        }
        return instance;
    }

    public void dispatchState(boolean state) {
        // The listener is called with no null check, so setListener must be called before any
        // dispatch.
        listener.onStateChanged(state);
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public interface StateListener {
        void onStateChanged(boolean state);
    }
}
