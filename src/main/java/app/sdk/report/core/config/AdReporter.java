/*
 * Collects analytics events, filters and enriches them, and queues them for batched upload. A
 * lazily created singleton is initialized with a Context, which starts configuration, time sync,
 * local storage, device info and a periodic timer. report runs each event through filterEvent,
 * merges extra and common parameters, passes it to a callback, and stores it as JSON in the sync
 * store, starting an upload once 30 records are pending. Resume and pause callbacks for IBase
 * activities record a foreground start time in resumeTime and report the elapsed milliseconds on
 * pause.
 */
package app.sdk.report.core.config;

import android.app.Activity;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IBase;

import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.asset.util.TimeSync;
import app.device.storage.SyncManager;
import app.device.task.ConfigManager;
import app.device2.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AdReporter {

    /**
     * Shared instance, created by the first getInstance call and returned unchanged after that.
     */
    public static AdReporter instance;
    /**
     * Start of the current foreground span in TimeSync milliseconds; 0 means no span is open.
     * recordLaunch, onActivityResumed and onActivityPaused all read and write it.
     */
    public long resumeTime = 0;
    public Context context;
    public long launchTime = 0;

    public static AdReporter getInstance() {
        if (instance == null) {
            instance = new AdReporter();
        }
        return instance;
    }

    /**
     * Builds the payload through EventReporter and sends it under a fixed event name via report,
     * so it goes through the same filtering and batching as any other event.
     */
    public void reportEvent(int opid, String eventName, String remark) {
        final HashMap<String, Object> data = EventReporter.getInstance().buildEventMap(opid, eventName, remark);
        report(HexDecryptUtils.decrypt(new byte[]{}, 172), data);
    }

    /**
     * launchTime is overwritten on every call, but resumeTime is set only when no span is open, so
     * an earlier start time is kept.
     */
    public void recordLaunch() {
        this.launchTime = TimeSync.getInstance().getCurrentDate().getTime();
        if(this.resumeTime == 0) {
            this.resumeTime = TimeSync.getInstance().getCurrentDate().getTime();
        }
    }


    /**
     * The setup calls run in order inside one try block. A Throwable from any step skips all later
     * steps and is only logged, so init never throws to its caller.
     */
    public void init(Context context) {
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 16),  HexDecryptUtils.decrypt(new byte[]{}, 190));
        this.context = context;
        try {
            // 初始化所有组件
            ConfigManager.getInstance().saveInt(Base64DecryptUtils.decrypt(new byte[]{}, 4), 0);
            ReportConfig.getInstance().fetchConfig();
            TimeSync.getInstance().syncTime();
            SyncManager.getInstance().init(context);
            ConfigManager.getInstance().fetchRemoteConfig();
            DeviceInfo.getInstance().loadDeviceInfo();
            EventReporter.getInstance().loadFromPrefs();
            ReportTimer.getInstance().startTimer();
            ConfigManager.getInstance().loadServerParams();
            ConfigManager.getInstance().loadLocalParams();

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 140) + e);
        }
    }

    /**
     * Returns true when the event should not be queued. Checks run in order: a retry count of zero
     * drops every event; a stored flag equal to a fixed value drops events that ReportConfig does
     * not allow; a sample-rate match diverts the event.
     */
    public boolean filterEvent(String eventName, Map<String, Object> params) {
        if (ConfigManager.getInstance().getRetryCount() == 0) {
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 145));
            return true;
        }
        String abFlag = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 7), "");
        if (Base64DecryptUtils.decrypt(new byte[]{}, 36).equals(abFlag)) {
            boolean notFilter = ReportConfig.getInstance().isNotBlocked(eventName);
            if (!notFilter) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 81), eventName + HexDecryptUtils.decrypt(new byte[]{}, 217) + abFlag + Base64DecryptUtils.decrypt(new byte[]{}, 213));
                return true;
            }
        }
        // matchList returns -1 for no match. Any other value sends the event to
        // ReportConfig.recordEvent with that rate, and it never reaches the sync store.
        int sampleRate = ReportConfig.getInstance().matchList(eventName);
        if (sampleRate != -1) {
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 44) + eventName + HexDecryptUtils.decrypt(new byte[]{}, 202) + params);
            ReportConfig.getInstance().recordEvent(sampleRate, eventName, params);
            return true;
        }
        return false;
    }

    /**
     * With no stored time the default is 0, so the difference equals the whole current epoch time,
     * far above 86,400,000 ms, and the first value is returned. The stored time is never updated
     * here.
     */
    public String getDayFlag() {
        long lastCheckTime = MmkvStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 205), 0L);
        long currentTime = TimeSync.getInstance().getCurrentDate().getTime();
        long dayMillis = 24 * 60 * 60 * 1000L;

        if (currentTime - lastCheckTime >= dayMillis) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 50);
        } else {
            return Base64DecryptUtils.decrypt(new byte[]{}, 174);
        }
    }

    public void saveUserId(String userId) {
        MmkvStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 23), userId);
    }

    /**
     * Adds keys to params in place: the event name, the current time, a fresh random UUID, two
     * config ints that default to 1, the sync state as 1 or 0, and the elapsed realtime.
     * userParams are merged last, so they overwrite any common key with the same name.
     */
    public void fillCommonParams(String eventName, Map<String, Object> params) {
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 33), eventName);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), TimeSync.getInstance().getCurrentDate().getTime());
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 17), UUID.randomUUID().toString());

        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 113), ConfigManager.getInstance().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 234),  1));
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 58), ConfigManager.getInstance().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 10),  1));
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 56), TimeSync.getInstance().synced ? 1 : 0);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 210), TimeSync.getInstance().getElapsedRealtime());

        HashMap userParams = ConfigManager.getInstance().userParams;
        if(userParams != null && userParams.size() > 0) {
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 200) + userParams);
            params.putAll(userParams);
        }
    }

    public void setPlatformId(String id) {
        ConfigManager.getInstance().setPlatformId(id);
    }

    public void putParams(String key, HashMap<String, String> values) {
        ConfigManager.getInstance().putParams(key, values);
    }

    /**
     * Synchronized on this instance, so it shares a lock with the span block in onActivityPaused.
     * Any failure is printed and the event is lost.
     */
    public synchronized void report(String eventName, Map<String, Object> eventParams) {
        try {

            if(filterEvent(eventName, eventParams)) {
                return;
            }
            // When the caller passes a map, that same map is changed by the steps below.
            Map<String, Object> reportParams = eventParams;
            if(reportParams == null) {
                reportParams = new HashMap<>();
            }

            // Only these two event names get the extra parameters. They are added before the
            // common ones, so a common key wins if the names clash.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 117).equals(eventName) || HexDecryptUtils.decrypt(new byte[]{}, 32).equals(eventName)) {
                reportParams.putAll(ConfigManager.getInstance().buildReportParams(eventName, 0));
            }
            fillCommonParams(eventName, reportParams);

            // 自定义处理逻辑
            EventReporter.getInstance().handleCallback(eventName, reportParams);

                    SyncManager.getInstance().insertRecord(eventName, new JSONObject(reportParams).toString());
                    // Example: with 29 records pending, this insert makes 30 and an upload starts.
                    if (SyncManager.getInstance().countRecords() >= 30) {
                        SyncManager.getInstance().startUpload();
                    }

        } catch (Throwable e) {
            e.printStackTrace();
  }
    }

    /**
     * Only IBase activities open a span, and only when none is already open.
     */
    public void onActivityResumed(Activity activity) {
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 247),  Base64DecryptUtils.decrypt(new byte[]{}, 235) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            if (resumeTime == 0) {
                resumeTime = TimeSync.getInstance().getCurrentDate().getTime();
            }
        }
    }

    /**
     * Only stops the report timer. Queued records are not uploaded here.
     */
    public void flushPending() {
        ReportTimer.getInstance().stopTimer();
    }

    public void setExtraParams(Map<String, Object> params) {
        ConfigManager.getInstance().updateLocalParams(params);
    }

    /**
     * Only records the last active time through ConfigManager.
     */
    public void flushDb() {
        ConfigManager.getInstance().recordLastActiveTime();
    }

    /**
     * Writes the current time only when the value read is 0, which is also the default when
     * nothing is stored.
     */
    public void recordFirstLaunch() {
        long firstLaunch = MmkvStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 141), 0);
        if (firstLaunch == 0) {
            MmkvStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 206), TimeSync.getInstance().getCurrentDate().getTime());
        }
    }

       public void onActivityPaused(Activity activity) {

        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 77),  Base64DecryptUtils.decrypt(new byte[]{}, 79) + activity.getLocalClassName());
        if (activity instanceof IBase) {

            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 191),  Base64DecryptUtils.decrypt(new byte[]{}, 134) + resumeTime);
            // Example: a resume at 1,000,000 and a pause at 1,005,000 report 5000 ms. Resetting
            // resumeTime to 0 means a second pause without a resume reports nothing. A duration of
            // zero or less is dropped.
            synchronized (this) {
                if(resumeTime > 0) {
                    int currentTime = (int) (TimeSync.getInstance().getCurrentDate().getTime() - resumeTime);
                    resumeTime = 0;
                    if (currentTime > 0) {
                        EventReporter.getInstance().uploadReport(currentTime);
                    }
                }
            }

            // An upload starts on every IBase pause, whatever the number of pending records.
            SyncManager.getInstance().startUpload();
        }
    }

}
