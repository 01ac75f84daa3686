/*
 * Tracks two wall-clock timestamps on the shared Singleton instance. The first-launch time is
 * persisted through MmkvStore; the current session's start is kept only in memory. init must run
 * at startup before the getters, which measure against System.currentTimeMillis and return 0 when
 * the clock reads at or before the stored time.
 */
package app.asset.util;

import app.core.base.Singleton;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/*
 * 计时器
 *
 * 精确到毫秒
 */
public class SessionTimer extends Singleton {

    public long firstLaunchTime;
    public long sessionStartTime;

    public static SessionTimer sharedInstance() {
        // The cast is needed because Singleton.getInstance returns the base type.
        return (SessionTimer) getInstance(SessionTimer.class);
    }

    /*
     * 本次启动到当前的时长,秒
     */
    public int getSessionSeconds() {
        long now = System.currentTimeMillis();

        if (now > sessionStartTime) {
            // Truncates to whole seconds, so 2500 ms elapsed gives 2.
            return (int) ((now - sessionStartTime) / 1000);
        } else {
            return 0;
        }
    }

    /**
     * 获取毫秒格式的 timeIntervalSinceFirstLaunch
     *
     * @return the time interval since first launch
     */
    public long getTimeSinceFirstLaunch() {
        long current = System.currentTimeMillis();

        if (current > firstLaunchTime) {
            return current - firstLaunchTime;
        } else {
            return 0;
        }
    }

    public void init() {
        long currentTime = System.currentTimeMillis();
        byte[] b = {};

        // A stored 0 means first launch; the current time is then saved and used instead.
        firstLaunchTime = MmkvStore.getLong(HexDecryptUtils.decrypt(b, 162), 0);

        if (0 == firstLaunchTime) {
            MmkvStore.putLong(Base64DecryptUtils.decrypt(b, 22), currentTime);
            firstLaunchTime = currentTime;
        }

        long totalSessionSec = MmkvStore.getLong(Base64DecryptUtils.decrypt(b, 186), 0);

        // Stores this launch's time under its own key before the in-memory session start is set.
        MmkvStore.putLong(HexDecryptUtils.decrypt(b, 217), currentTime);

        // start the session
        sessionStartTime = currentTime;
    }
}
