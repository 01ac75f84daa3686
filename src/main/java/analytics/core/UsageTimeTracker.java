/*
 * Adds up foreground time in seconds between markStart and each accumulateDuration call. It keeps
 * session, total, today and last-day counters in fields and saves the last three to MMKV. onStop
 * is the only lifecycle hook that does anything. markStart must be called first, because
 * accumulateDuration does nothing while startTime is 0.
 */
package analytics.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.uwsxay.DeviceInfo;

import app.asset.util.MmkvStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UsageTimeTracker {
    /**
     * 记录开始时间
     */
    public long startTime;
    /**
     * 本次启动总时间(以秒为单位)
     */
    public long sessionDuration;
    /**
     * 累计总时间(以秒为单位)
     */
    public long totalDuration;
    /**
     * 当天总时间(以秒为单位)
     */
    public long todayDuration;
    /**
     * 过去一天总时间(以秒为单位)
     */
    public long dailyDuration;

    public void onPause() {

    }

    public void onStop() {
        accumulateDuration();
    }

    public void onResume() {

    }

    /**
     * 是否已经记录了今天的时长
     */
    public boolean isRecordedToday() {
        // Matches only when the stored string equals today's date formatted by getTodayDate.
        String saveDate = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[0], 7), "");
        String currentDate = getTodayDate();
        return saveDate.equals(currentDate);
    }

    public final String getTodayDate() {
        // SimpleDateFormat is not thread-safe, so creating one per call keeps concurrent callers
        // apart.
        SimpleDateFormat sdf = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[0], 147), Locale.CHINA);
        long time = System.currentTimeMillis();
        return sdf.format(new Date(time));
    }

    /**
     * 距记录的起始时间是否在一天之内
     */
    public boolean isWithinLastDay() {
        // With the default start of 0 the interval equals the current epoch time, far more than a
        // day, so the result is false. A future start gives a negative interval and also false.
        // Example: a start stored 3,600,000 ms ago gives true.
        long start = MmkvStore.getLong(Base64DecryptUtils.decrypt(new byte[0], 149), 0);
        long interval = System.currentTimeMillis() - start;
        if (interval > 0 && interval <= (60 * 60 * 24 * 1000)) {
            return true;
        }
        return false;
    }

    public void markStart() {
        // Sets the reference point that the next accumulateDuration measures from.
        startTime = DeviceInfo.getElapsedRealtime();
    }

    public void accumulateDuration() {
        if (startTime > 0) {
            // Counts whole seconds only: 2,500 ms adds 2, and under 1,000 ms adds nothing, yet
            // startTime is still reset below, so that fraction is lost.
            long duration = (DeviceInfo.getElapsedRealtime() - startTime) / 1000;
            if (duration > 0) {
                sessionDuration += duration;
                totalDuration += duration;
                MmkvStore.putLong(HexDecryptUtils.decrypt(new byte[0], 241), totalDuration);
                // The today and daily counters grow only when these checks pass; nothing here
                // resets them.
                if (isRecordedToday()) {
                    todayDuration += duration;
                    MmkvStore.putLong(Base64DecryptUtils.decrypt(new byte[0], 154), todayDuration);
                }
                if (isWithinLastDay()) {
                    dailyDuration += duration;
                    MmkvStore.putLong(Base64DecryptUtils.decrypt(new byte[0], 39), dailyDuration);
                }
            }
            // Resetting the start makes successive calls measure separate intervals, so no time is
            // counted twice.
            startTime = DeviceInfo.getElapsedRealtime();
        }
    }

}
