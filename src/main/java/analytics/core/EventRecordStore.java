/*
 * Reads per-event counters, flags and timestamps from MMKV under keys built from a fixed prefix
 * plus the event name. Recording, monitored-event registration and callback setup are passed to
 * EventRecorder. The instance is created lazily on the first getInstance call, without
 * synchronisation.
 */
package analytics.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.util.MmkvStore;

import java.util.ArrayList;
import java.util.HashMap;

public class EventRecordStore {
    public static EventRecordStore instance;

    public static EventRecordStore getInstance() {
        if (instance == null) {
            instance = new EventRecordStore();
        }

        return instance;
    }

    /**
     * 查询事件触发的最新时间
     *
     * @param eventName 事件标识
     * @return long值，没有记录为-1
     */
    public long getEventTriggerTime(String eventName) {
        return MmkvStore.getLong(HexDecryptUtils.decrypt(new byte[0], 211) + eventName, -1L);
    }

    /**
     * 获取广告展示次数
     *
     * @param eventName 事件标识
     * @return 展示次数
     */
    public int getAdDisplayCount(String eventName) {
        // Returns 0 when nothing has been stored for this event.
        return MmkvStore.getInt(HexDecryptUtils.decrypt(new byte[0], 230) + eventName, 0);
    }

    /**
     * 获取广告展示次数
     *
     * @param eventName 事件标识
     * @return 展示次数
     */
    public int getAdIgnoreOutsideCount(String eventName) {
        // Same default of 0 as getAdDisplayCount, but read under a different key prefix.
        return MmkvStore.getInt(Base64DecryptUtils.decrypt(new byte[0], 247) + eventName, 0);
    }

    public boolean isEventQueryTriggered(String eventName) {
        // Returns false when no flag is stored for the event.
        return MmkvStore.getBoolean(HexDecryptUtils.decrypt(new byte[0], 46) + eventName, false);
    }

    /**
     * 记录事件
     *
     * @param eventName  事件ID
     * @param properties 事件参数
     */
    public void recordEvent(String eventName, HashMap<String, String> properties) {
        // Passes the event and its parameters straight to EventRecorder.
        EventRecorder.getInstance().record(eventName, properties);
    }

    /**
     * 注册事件
     *
     * @param eventNames 待注册的事件列表
     */
    public void registerMonitorEvents(ArrayList<String> eventNames) {
        // The list is passed as-is to EventRecorder.setAllowedIds.
        EventRecorder.getInstance().setAllowedIds(eventNames);
    }

    /**
     * 设置回调
     *
     * @param listener 回调函数
     */
    public void setEventCallback(EventCallback listener) {
        EventRecorder.getInstance().setListener(listener);
    }

    /**
     * Supplied through AnalyticsManager.setAppointEventListener and passed on to EventRecorder.
     */
    public interface EventCallback {
        void onEvent(String eventId, HashMap<String, String> params);
    }
}
