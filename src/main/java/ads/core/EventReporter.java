/*
 * Keeps counters in memory for named events and turns certain patterns into extra tracking events.
 * Those events go through send, which forwards them to StatsReporter and EventTracker. report is
 * the main entry point: it counts the call, watches how closely recent calls are spaced and fires
 * milestone events through reportPhase. It then writes a marker into a 16-slot ring buffer that
 * recordLocal also writes to, and a threshold on droppedCount fires reportBurst and clears the
 * buffer. countEvent separately limits how many events fall in one time window, and only the
 * ring-buffer sections are synchronized.
 */
package ads.core;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.uwsxay.DeviceInfo;

import app.lifecycle.core.StatsReporter;
import app.core.base.Singleton;
import app.asset.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventReporter extends Singleton {
    /**
     * Single shared instance, so every caller reads and changes the same counters below.
     */
    public static final EventReporter instance = new EventReporter();

    /**
     * Incremented on every report call and never reset here; reportPhase reacts to the exact
     * values 20, 30, 40 and 50.
     */
    public int callCount;
    /**
     * Advanced only when report receives one fixed event name. reportedPhase remembers the last
     * value reportPhase handled, so each phase value is acted on once.
     */
    public int phase;
    public int reportedPhase;

    /**
     * Slots hold 0 when empty or after a reset, 1 when written by recordLocal, or 2 when written
     * by report.
     */
    public final int[] ringBuffer = new int[16];

    /**
     * Grows with each write and is reduced modulo 16 to pick a slot; it goes back to 0 only when a
     * burst is reported.
     */
    public int writeIndex;

    /**
     * Raised by report and lowered by recordLocal, depending on the slot each one checks; report
     * fires reportBurst once it reaches 6.
     */
    public int droppedCount;

    public static EventReporter getInstance2() {
        return instance;
    }

    public void report(String eventName) {
        this.callCount++;
        // Exact, case-sensitive comparison against one fixed name.
        if (eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 93))) {
            this.phase++;
        }
        // Keeps at most nine timestamps. The first nine calls only append, and from the tenth call
        // on the span from the oldest entry is checked. Example: if the tenth call comes 150 after
        // the first stored time, 150 <= 180, so the list is cleared and an event is sent. If it
        // comes 200 after, the oldest entry is dropped and the new time appended, which slides the
        // window.
        if (timestamps.size() >= 9) {
            if (timestamps.size() == 9) {
                long span = DeviceInfo.getElapsedRealtime() - timestamps.get(0);
                if (span <= 180) {
                    timestamps.clear();
                    sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 53));
                } else {
                    timestamps.remove(0);
                    timestamps.add(DeviceInfo.getElapsedRealtime());
                }
            }
        } else {
            timestamps.add(DeviceInfo.getElapsedRealtime());
        }

        // Runs on every call, before the validity check, so rejected names still count toward the
        // milestones.
        reportPhase();

        // Names that are empty or contain a blocked substring skip the ring buffer and the burst
        // logic.
        if (!isValidEvent(eventName)) {
            return;
        }

        synchronized (ringBuffer) {
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 52) + writeIndex + HexDecryptUtils.decrypt(new byte[]{}, 224) + droppedCount);
            // Oldest slot once the buffer has wrapped around
            int writeIdx = writeIndex >= 16 ? writeIndex % 16 : 0;
            // Before the first wrap writeIdx stays 0, so only slot 0 is checked. On a fresh buffer
            // the first report finds 0 there and raises droppedCount to 1, and later reports find
            // 2 there and leave it unchanged.
            if (ringBuffer[writeIdx] != 2) {
                droppedCount++;
            }
            // The slot written is writeIndex % 16, which after a wrap is the same slot that was
            // just checked.
            ringBuffer[writeIndex % 16] = 2;
            writeIndex++;
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 50) + writeIndex + HexDecryptUtils.decrypt(new byte[]{}, 239) + droppedCount);

            // Resets both counters and zeroes all 16 slots by copying in a fresh array, so
            // counting restarts from an empty buffer.
            if (droppedCount >= 6) {
                reportBurst();
                writeIndex = 0;
                droppedCount = 0;
                System.arraycopy(new int[16], 0, ringBuffer, 0, 16);
            }
        }
    }

    private static final int PART_CALL = 0x14;
    private static final int PART_ANSWER = 0x28;
    private static final int PART_READ = 0x32;
    private static final int PART_DRAW = 0x1E;

    /**
     * Runs two independent checks. A callCount milestone fires whenever this runs with callCount
     * equal to a listed value. A phase event fires only when phase has changed since the last run
     * and the new value is 10, 20 or 30.
     */
    public void reportPhase() {
        switch (callCount) {
            case PART_CALL:
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 187));
                break;
            case PART_DRAW:
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 83));
                break;
            case PART_ANSWER:
                sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 12));
                break;
            case PART_READ:
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 98));
                break;
        }

        if (phase == reportedPhase) {
            return;
        }
        // The new phase is recorded even when no case matches, so a value like 11 is consumed
        // silently and not checked again.
        reportedPhase = phase;
        switch (phase) {
            case 0xA:
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 162));
                break;
            case 0x14:
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 196));
                break;
            case 0x1E:
                sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 209));
                break;
        }
    }

    /**
     * Returns false for null or empty names. Otherwise it lowercases the name and rejects it if it
     * contains any of three fixed substrings.
     */
    public final boolean isValidEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }

        String lowerCase = eventName.toLowerCase();
        return !lowerCase.contains(HexDecryptUtils.decrypt(new byte[]{}, 41)) &&
               !lowerCase.contains(HexDecryptUtils.decrypt(new byte[]{}, 63)) &&
               !lowerCase.contains(HexDecryptUtils.decrypt(new byte[]{}, 21));
    }

    /**
     * Called by report once droppedCount reaches 6, just before the buffer is reset.
     */
    public final void reportBurst() {
        sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 60));
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 55));
    }

    /**
     * Oldest first and never more than nine entries; report maintains it.
     */
    public ArrayList<Long> timestamps = new ArrayList<>();

    public void sendWithParams(Map<String, String> map) {
        send(HexDecryptUtils.decrypt(new byte[]{}, 183), map);
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 251));
    }

    /**
     * Start time and count of the current countEvent window; both begin at 0.
     */
    public long windowStart;
    public int windowCount;

    public final void reportLimitExceeded() {
        sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 8));
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 233));
    }

    /**
     * StatsReporter gets the map, or only the key when arguments is null, and that call sits
     * outside the try, so its exceptions reach the caller. EventTracker gets a copy widened to
     * Map<String, Object>, and any exception from it is swallowed.
     */
    public void send(String eventName, Map<String, String> arguments) {
        if (arguments != null) {
            StatsReporter.reportMap(eventName, arguments);
        } else {
            StatsReporter.reportKey(eventName);
        }

        try {
            Map<String, Object> argumentMap = new HashMap<>();
            if (arguments != null) {
                argumentMap.putAll(arguments);
            }
            com.stats.EventTracker.trackEvent(eventName, argumentMap);
        } catch (Exception e) {
            // Suppress exception
        }
    }

    public void sendEvent(String eventName) {
        send(eventName, null);
    }

    /**
     * Counts valid events in windows of 60000 starting at windowStart. Example: the 101st event in
     * one window makes windowCount 101, which is over 100, so the window restarts at the current
     * time with a count of 0 and reportLimitExceeded is sent.
     */
    public void countEvent(String eventName) {
        if (isValidEvent(eventName)) {
            String str = Base64DecryptUtils.decrypt(new byte[]{}, 14) + windowCount + Base64DecryptUtils.decrypt(new byte[]{}, 119) + windowStart;
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 231), str);
            long timeDiff = DeviceInfo.getElapsedRealtime() - windowStart;
            // Start a new counting window after a minute or if the clock went backwards
            if (timeDiff > 60000 || timeDiff < 0) {
                windowStart = DeviceInfo.getElapsedRealtime();
                windowCount = 0;
            }
            windowCount++;

            if (windowCount > 100) {
                windowStart = DeviceInfo.getElapsedRealtime();
                windowCount = 0;
                reportLimitExceeded();
            }
        }
    }

    /**
     * Writes marker 1 into the next slot and lowers droppedCount when the checked slot held 2. It
     * never checks the burst threshold; only report does that.
     */
    public void recordLocal(String eventName) {
        if (isValidEvent(eventName)) {
            synchronized (ringBuffer) {
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[] { -84, -61, -83, -60, -80, -33, -83, -2, -106, -7, -114, -82, -114, -82, -51, -95, -56, -85, -64, -127, -17, -117, -40, -80, -33, -88, -21, -124, -15, -97, -21, -104, -72, -123, -91 }, 193) + writeIndex + Base64DecryptUtils.decrypt(new byte[]{}, 67) + droppedCount);

                int writeIdx = writeIndex >= 16 ? writeIndex % 16 : 0;
                if (ringBuffer[writeIdx] == 2) {
                    droppedCount--;
                }
                ringBuffer[writeIndex % 16] = 1;
                writeIndex++;
            }
        }
    }
}
