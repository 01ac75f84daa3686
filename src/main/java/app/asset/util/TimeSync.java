/*
 * Lazily creates a singleton that queries NTP hosts on a background executor and, on the first
 * success, records the elapsed realtime and the corrected wall time together. getCurrentDate
 * extrapolates from that pair with the monotonic clock, so later device clock changes don't shift
 * it. Before any sync it falls back to system time.
 */
package app.asset.util;

import android.os.SystemClock;

import app.download.worker.TaskExecutor;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Date;

public class TimeSync {

    public static TimeSync instance;
    public String[] hosts = {};
    public long syncElapsedTime;
    public long syncWallTime;
    public static String tag = "DNTimeUtils";
    public static TimeSync getInstance() {
        if (instance == null) {
            instance = new TimeSync();
        }
        return instance;
    }

    public boolean synced;

    public TimeSync() {
        synced = false;
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public void syncTime() {

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                NtpClient client = new NtpClient();
                for (String host : hosts) {
                    // Hosts are tried in order with a 30000 ms timeout each, and the first success
                    // ends the loop.
                    result = client.requestTime(host, 30*1000);
                    if (result) {

                        // NTP time plus the time elapsed since the response, in whole seconds, for
                        // logging only.
                        long seconds = (client.getNtpTime() + SystemClock.elapsedRealtime()
                                - client.getReferenceElapsedRealtime()) / 1000L;
                        LogUtils.debug(tag, HexDecryptUtils.decrypt(new byte[]{}, 222) + seconds);

                        syncElapsedTime = SystemClock.elapsedRealtime();
                        // Wall time is the system clock corrected by the measured offset.
                        syncWallTime = System.currentTimeMillis() + client.getClockOffset();

                        synced = true;
                        return;
                    }
                }
            }
        });
    }

    public Date getCurrentDate() {
        long elapsedRealtime = SystemClock.elapsedRealtime();

        // 尚未同步时使用系统时间
        if (syncElapsedTime == 0) {
            // The two elapsed reads nearly cancel, so this is about System.currentTimeMillis.
            return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + elapsedRealtime);
        }
        // Example: synced at elapsed 10000 with wall 1000000; at elapsed 15000 the result is
        // 1005000.
        return new Date(elapsedRealtime - syncElapsedTime + syncWallTime);
    }
}
