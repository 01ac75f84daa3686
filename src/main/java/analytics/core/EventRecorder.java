package analytics.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.util.MmkvStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Records each analytics event: tells the listener about the registered (monitored) events and keeps the
 * per-event counters that EventRecordStore reads (same keys as its getters).
 */
public class EventRecorder {
    private static EventRecorder instance;

    private final ArrayList<String> allowedIds = new ArrayList<>();
    private EventRecordStore.EventCallback listener;

    public static synchronized EventRecorder getInstance() {
        if (instance == null) {
            instance = new EventRecorder();
        }
        return instance;
    }

    public synchronized void record(String eventName, HashMap<String, String> properties) {
        if (eventName == null) {
            return;
        }
        if (listener != null && allowedIds.contains(eventName)) {
            listener.onEvent(eventName, properties);
        }
        MmkvStore.putLong(HexDecryptUtils.decrypt(new byte[0], 211) + eventName, System.currentTimeMillis());
        String countKey = HexDecryptUtils.decrypt(new byte[0], 230) + eventName;
        MmkvStore.putInt(countKey, MmkvStore.getInt(countKey, 0) + 1);
        String ignoreOutsideKey = Base64DecryptUtils.decrypt(new byte[0], 247) + eventName;
        MmkvStore.putInt(ignoreOutsideKey, MmkvStore.getInt(ignoreOutsideKey, 0) + 1);
        MmkvStore.putBoolean(HexDecryptUtils.decrypt(new byte[0], 46) + eventName, true);
    }

    public synchronized void setAllowedIds(ArrayList<String> ids) {
        allowedIds.clear();
        if (ids != null) {
            allowedIds.addAll(ids);
        }
    }

    public synchronized void setListener(EventRecordStore.EventCallback listener) {
        this.listener = listener;
    }
}
