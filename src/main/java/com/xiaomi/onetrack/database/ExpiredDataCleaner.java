/*
 * Deletes events older than a cutoff from the event database, as a Runnable that can run off the
 * caller's thread. For the whole run it holds the lock of the helper returned by
 * EventDatabase.getDbHelper. Other code synchronizing on that helper therefore cannot interleave
 * with the query and delete. All failures are logged and swallowed.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

public class ExpiredDataCleaner implements Runnable {
    public final EventDatabase helper;

    public ExpiredDataCleaner(EventDatabase eventDatabase) {
        helper = eventDatabase;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getDbHelper(helper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getDbHelper(helper).getWritableDatabase();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The cutoff is midnight seven days back. Run at 15:30 on day 100, DAY_OF_YEAR
                // becomes 93 and the time 00:00:00. The milliseconds keep their current value. In
                // early January a day below 1 rolls into the previous year under the default
                // lenient Calendar.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long expireTime = calendar.getTimeInMillis();

                String selection = HexDecryptUtils.decrypt(new byte[]{}, 4);
                String[] selectionArgs = new String[]{Long.toString(expireTime)};
                // The query only tests whether any row matches, so the delete and its log run only
                // when there is something to remove. The same selection and cutoff argument are
                // reused for the delete.
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 0), new String[]{}, selection, selectionArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 64));
                if (cursor.getCount() != 0) {
                    int rows = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 142), selection, selectionArgs);
                    String tag = Base64DecryptUtils.decrypt(new byte[]{}, 251);
                    String message = Base64DecryptUtils.decrypt(new byte[]{}, 250) + rows;
                    Logger.log(tag, message);
                }
                // getEventCount is called only when debug logging is on.
                if (Logger.debugEnabled) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 29) + helper.getEventCount());
                }
            } catch (Exception e) {
                // The finally block closes the cursor even when the query or delete throws.
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 113) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }
}
