/*
 * Purges stored events older than seven days and then updates the paused switch from the remaining
 * event count. run holds the EventStore helper's monitor for the whole operation, queries for
 * matching rows first and deletes only when some exist, then reads the count from the EventStore
 * singleton and pauses OneTrackSwitch exactly when it is zero. Failures are logged as warnings and
 * the cursor is closed in every case.
 */
package com.xiaomi.onetrack.scheduler2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.OneTrackSwitch;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

public class OldRecordCleanTask implements Runnable {
    public final EventStore storage;

    public OldRecordCleanTask(EventStore storage) {
        this.storage = storage;
    }

    @Override
    public void run() {
        synchronized (EventStore.getHelper(storage)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventStore.getHelper(storage).getWritableDatabase();
                // midnight seven days ago
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // Subtracting from DAY_OF_YEAR works across a year boundary because Calendar is
                // lenient by default: day 3 at 15:42 becomes day 361 or 362 of the previous year
                // at 00:00:00. Milliseconds are not reset, so the cutoff keeps the current
                // millisecond.
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - 7);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                long startOfDay = cal.getTimeInMillis();
                String where = HexDecryptUtils.decrypt(new byte[]{}, 158);
                String[] whereArgs = {Long.toString(startOfDay)};
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 5), new String[]{}, where, whereArgs,
                        null, null, Base64DecryptUtils.decrypt(new byte[]{}, 146));
                if (cursor.getCount() != 0) {
                    int rows = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 47), where, whereArgs);
                    Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 5),
                            HexDecryptUtils.decrypt(new byte[]{}, 110) + rows);
                }
                long count = EventStore.getInstance().getCount();
                // A count of 0 sets paused to true; any remaining events clear it.
                OneTrackSwitch.setPaused(count == 0);
                Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 95),
                        HexDecryptUtils.decrypt(new byte[]{}, 90) + count);
            } catch (Exception ex) {
                Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 150),
                        Base64DecryptUtils.decrypt(new byte[]{}, 148) + ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
