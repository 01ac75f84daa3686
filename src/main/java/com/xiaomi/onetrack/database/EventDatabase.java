/*
 * Keeps events in a local SQLite table until they are uploaded. Records come in through the static
 * insert bridge. loadEvents reads them back in batches of at most 100 rows, filtered by retry
 * state, and loadEventsAsync runs the same load as a posted LoadTask. After sending, rows are
 * deleted by id or updated through markEventsSent, and deleteFailedEvents purges rows at the retry
 * limit. Row reads and writes synchronize on the shared DatabaseHelper, except clearAll and
 * getEventCount; clearAll's only caller, loadEvents, already holds that lock. One instance is
 * created lazily through init or getInstance, and its constructor posts an ExpiredDataCleaner
 * task.
 */
package com.xiaomi.onetrack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.OneTrackSwitch;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.scheduler.EventBatch;
import com.xiaomi.onetrack.task.TaskRunner;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

public class EventDatabase {
    /**
     * Upper bound on records collected by one loadEvents call; rows skipped by shouldRetry do not
     * count toward it.
     */
    private static final int MAX_BATCH_SIZE = 100;
    /**
     * Retry counts at or above this value make shouldRetry return false. It is also the single
     * selection argument in deleteFailedEvents.
     */
    private static final int MAX_RETRY_COUNT = 4;
    private static final int KEEP_DAYS = 7;
    private static final int REPORT_INTERVAL = 300;
    private static final int MAX_DB_SIZE = 204800;
    private static final String TABLE_NAME = null;
    private static final String LOG_TAG = null;

    /**
     * Serves both as the opener of the SQLite database and as the monitor that serializes row
     * access across the instance methods.
     */
    private final DatabaseHelper dbHelper;
    private static EventDatabase instance;

    /**
     * Returns the new row id, or -1 when the record fails isValid or any Throwable is raised.
     * Invalid records are only logged and never written.
     */
    private long insertEvent(EventRecord record) {
        synchronized(this.dbHelper) {
            try {
                if (!record.isValid()) {
                    Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 107) + record.getSource());
                    return -1L;
                }

                SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 9), record.getContent());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 0), record.getTopic());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 117), record.getSource());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 251), Long.valueOf(record.getTimestamp()));
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), record.getEventType());
                // SQLiteDatabase.insert reports its own failures by returning -1 rather than
                // throwing, so callers see -1 for both invalid records and failed inserts.
                long recordId = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 18), null, values);
                Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 110) + recordId);
                // The row count is a full COUNT query over the table, so it is only run when
                // logging is on.
                if (Logger.enabled) {
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 149) + this.getEventCount());
                }
                return recordId;
            } catch (Throwable e) {
                Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 147) + e.getMessage());
                return -1L;
            }
        }
    }

    /**
     * Building the helper does not open the file, because SQLiteOpenHelper opens lazily on the
     * first get*Database call. Each construction posts one cleaner task.
     */
    private EventDatabase() {
        Context context = AppContext.get();
        this.dbHelper = new DatabaseHelper(context);
        this.registerObserver();
    }

    /**
     * A null where clause deletes every row. Exceptions are printed and swallowed, so a failed
     * wipe leaves the table as it was.
     */
    private void clearAll() {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.delete(HexDecryptUtils.decrypt(new byte[]{}, 52), null, null);
            Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 67));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First queries with the same selection and argument to see whether any row matches, and runs
     * the delete only when the cursor is non-empty. Failures are logged at verbose level, and the
     * cursor is closed in every path.
     */
    public void deleteFailedEvents() {
        synchronized(this.dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 135);
                // Selection arguments must be strings, so the limit is passed as "4".
                String[] selectionArgs = new String[]{Long.toString(MAX_RETRY_COUNT)};
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 65), new String[]{}, selection, selectionArgs, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 66));
                if (cursor.getCount() != 0) {
                    int deleted = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 59), selection, selectionArgs);
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{31, 123, 54, 89, 55, 94, 42, 69, 55, 122, 27, 117, 20, 115, 22, 100}, 94), HexDecryptUtils.decrypt(new byte[]{}, 43) + deleted);
                }

                if (Logger.enabled) {
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 239) + this.getEventCount());
                }
            } catch (Exception e) {
                Logger.v(HexDecryptUtils.decrypt(new byte[]{}, 109), Base64DecryptUtils.decrypt(new byte[]{}, 179) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Not synchronized, but it is only a read. The locked methods call it while they already hold
     * the helper lock.
     */
    public long getEventCount() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 155));
    }

    /**
     * Falls back to init with the application context when nobody has called init yet, so the
     * first caller of either method creates the instance.
     */
    public static EventDatabase getInstance() {
        if (instance == null) {
            init(AppContext.get());
        }
        return instance;
    }

    /**
     * Double-checked locking on the class object ensures that only the first successful call
     * constructs the database. Later calls, whatever their context, change nothing, and the
     * context argument itself is not used.
     */
    public static void init(Context context) {
        if (null == instance) {
            synchronized(EventDatabase.class) {
                if (null == instance) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * Loading happens on the TaskRunner rather than the caller's thread. A failure to post is
     * logged and not rethrown, so the caller gets no signal.
     */
    public void loadEventsAsync(EventData executor) {
        try {
            TaskRunner.post(new LoadTask(this, executor));
        } catch (Throwable e) {
            Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 193) + e.getMessage());
        }
    }

    /**
     * Returns null when any exception occurs. If SQLiteBlobTooBigException is raised, the whole
     * table is wiped first, so the next call starts empty.
     */
    public EventBatch loadEvents() {
        synchronized(this.dbHelper) {
            Cursor cursor = null;
            EventBatch eventBatch = null;
            try {
                SQLiteDatabase db = this.dbHelper.getReadableDatabase();
                cursor = db.query(
                    Base64DecryptUtils.decrypt(new byte[]{}, 123),
                    null,
                    null,
                    null,
                    null,
                    null,
                    Base64DecryptUtils.decrypt(new byte[]{}, 33)
                );
                int id = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 130));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 195));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 184));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 195));
                int time = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 98));
                int content = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 163));
                int data = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 74));
                ArrayList<EventRecord> events = new ArrayList<>();
                long now = System.currentTimeMillis();
                int count = 0;

                // Rows are scanned in the query's sort order. Rows rejected by shouldRetry are
                // passed over, so one call may walk far more than 100 rows.
                while(cursor.moveToNext()) {
                    int retryCount = cursor.getInt(data);
                    long timestamp = cursor.getLong(time);
                    if (this.shouldRetry(now, timestamp, retryCount)) {
                        int recordId = cursor.getInt(id);
                        String value = cursor.getString(content);
                        EventRecord record = new EventRecord();
                        record.setContent(value);
                        record.setRecordId(recordId);
                        record.setTimestamp(timestamp);
                        record.setRetryCount(retryCount);
                        events.add(record);
                        ++count;
                        // Breaking leaves the cursor on the 100th accepted row. If exactly 100
                        // eligible rows end the table, isAfterLast is still false, and the next
                        // call returns an empty batch with reachedEnd true.
                        if (count >= MAX_BATCH_SIZE) {
                            break;
                        }
                    }
                }

                // whether every row of the cursor has been read
                boolean reachedEnd = true;
                // An empty list means the loop never broke, so every row was read and reachedEnd
                // correctly stays true. Only a non-empty batch asks the cursor.
                if (events.size() > 0) {
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{76, 48, 115, 71, 97, 81, 100, 117, 71, 110, 85, 72, 83, 105, 116, 70, 74, 69, 77, 109, 86, 65, 61, 61, 10}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 27) + events.size());
                    reachedEnd = cursor.isAfterLast();
                    if (reachedEnd) {
                        Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 51));
                    }
                }
                // count always equals events.size(), because both grow together in the loop.
                eventBatch = new EventBatch(count, events, reachedEnd);
            } catch (SQLiteBlobTooBigException e) {
                Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 129), e);
                this.clearAll();
            } catch (Exception e) {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 226), "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return eventBatch;
        }
    }

    /**
     * Returns the number of rows deleted. It returns 0 for a null or empty list or when any
     * exception is caught, so a 0 does not tell failure apart from no match.
     */
    public int deleteEvents(ArrayList<Integer> ids) {
        synchronized(this.dbHelper) {
            if (ids != null && ids.size() != 0) {
                try {
                    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                    // Capacity estimate taken from the first id only. For ids [12, 345, 6], "12"
                    // gives (2+1)*3+16 = 25. Longer ids just make the StringBuilder grow.
                    int size = (Long.toString(ids.get(0).intValue()).length() + 1) * ids.size() + 16;
                    StringBuilder sBuilder = new StringBuilder(size);
                    // The clause is a decoded prefix, then the first id, then a decoded separator
                    // before each later id, and finally a decoded suffix. Ids are Integer values,
                    // so only digits and minus signs come from the list.
                    sBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 42));
                    sBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 133));
                    sBuilder.append(ids.get(0));
                    int count = ids.size();
                    int index = 1;
                    while  (index < count) {
                        sBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 155));
                        sBuilder.append(ids.get(index));
                        ++index;
                    }

                    sBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 238));
                    int deleted = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 13), sBuilder.toString(), null);
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{65, 87, 85, 111, 82, 121, 108, 65, 78, 70, 115, 112, 90, 65, 86, 114, 67, 109, 48, 73, 101, 103, 61, 61, 10}, 64), HexDecryptUtils.decrypt(new byte[]{}, 142) + deleted);

                    if (Logger.enabled) {
                        Logger.i(Base64DecryptUtils.decrypt(new byte[]{116, 78, 67, 100, 56, 112, 122, 49, 103, 101, 54, 99, 48, 98, 68, 101, 118, 57, 105, 57, 122, 119, 61, 61, 10}, 245), HexDecryptUtils.decrypt(new byte[]{}, 135) + this.getEventCount());
                    }

                    return deleted;
                } catch (Exception e) {
                    Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 149) + e);
                }
            }
            return 0;
        }
    }

    /**
     * Runs one formatted statement per id inside a single transaction, which commits only if every
     * statement succeeds. On an exception the transaction ends without success and rolls back. The
     * database is closed on every path.
     */
    public void markEventsSent(ArrayList<Integer> ids) {
        synchronized(this.dbHelper) {
            try {
                if (ids != null && ids.size() > 0) {
                    Base64DecryptUtils.decrypt(new byte[]{}, 190);
                    SQLiteDatabase db = null;
                    try {
                        db = this.dbHelper.getWritableDatabase();
                        db.beginTransaction();
                        // Each element is unboxed to int, so a null element throws. The catch
                        // below then rolls back the whole list.
                        for(int id : ids) {
                            // The decoded format string receives four decoded strings followed by
                            // the id, in that order.
                            String sql = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 9), Integer.valueOf(id));
                            db.execSQL(sql);
                        }
                        // Marks the transaction to commit. The actual commit happens at the
                        // endTransaction call after the try.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger.w(HexDecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 22) + e.getMessage());
                        if (db != null) {
                            try {
                                db.endTransaction();
                                db.close();
                            } catch (Exception closeError) {
                                Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 94) + closeError.getMessage());
                            }
                        }
                        // Returning here keeps the success-path endTransaction and close from
                        // running a second time.
                        return;
                    } catch (Throwable t) {
                        if (db != null) {
                            try {
                                db.endTransaction();
                                db.close();
                            } catch (Exception closeError) {
                                Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 132) + closeError.getMessage());
                            }
                        }
                        throw t;
                    }
                    // Reached only when every statement ran. Later helper calls reopen the
                    // database after this close.
                    try {
                        db.endTransaction();
                        db.close();
                    } catch (Exception closeError) {
                        Logger.w(HexDecryptUtils.decrypt(new byte[]{20, 112, 61, 82, 60, 85, 33, 78, 60, 113, 16, 126, 31, 120, 29, 111}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 211) + closeError.getMessage());
                    }
                }
            } catch (Throwable e) {
                Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 151) + e.getMessage());
            }
        }
    }

    /**
     * Static bridge that lets code holding an EventDatabase call the private insertEvent. It takes
     * the same lock and returns the same result.
     */
    public static long insert(EventDatabase database, EventRecord record) {
        return database.insertEvent(record);
    }

    /**
     * Returns the helper, which is also the lock object. Any caller that synchronizes on it is
     * excluded against the methods here.
     */
    public static EventDatabase.DatabaseHelper getDbHelper(EventDatabase database) {
        return database.dbHelper;
    }

    /**
     * Called by the constructor. Because it is public, each extra call posts another cleaner task.
     */
    public void registerObserver() {
        TaskRunner.post(new ExpiredDataCleaner(this));
    }

    /**
     * A retry count of 0 or less is always eligible, and 4 or more never is. For count 2, the
     * interval comes from OneTrackSwitch.getRetryInterval(1) and is compared directly with the
     * millisecond gap. Math.abs makes a timestamp in the future pass once it is far enough ahead.
     */
    public boolean shouldRetry(long now, long time, int retryCount) {
        if (retryCount <= 0) {
            return true;
        } else if (retryCount < MAX_RETRY_COUNT) {
            int retryInterval = OneTrackSwitch.getRetryInterval(retryCount - 1);
            return Math.abs(now - time) >= retryInterval;
        } else {
            return false;
        }
    }

    /**
     * Opens the event database at version 1 and creates its schema from one decoded statement on
     * first open.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DB_VERSION = 1;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_RETRY = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_SIZE = null;
        private static final String DB_NAME = null;

        public DatabaseHelper(Context context) {
            // A null cursor factory selects the default SQLiteCursor.
            super(context, Base64DecryptUtils.decrypt(new byte[]{}, 186), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = HexDecryptUtils.decrypt(new byte[]{}, 79);
            db.execSQL(sql);
        }

        /**
         * Left empty, so raising DB_VERSION would keep the existing schema and rows unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
