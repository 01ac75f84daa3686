/*
 * Stores analytics events in one SQLite table and returns them in pages for upload. Callers get a
 * lazily created singleton through getInstance or init, and queue events with submit, which posts
 * an EventSaveTask to TaskWorker; insertFromTask is the static entry that reaches the private
 * insert. insert AES-encrypts the event parameters with a key derived from CodecUtils.getSeed and
 * writes one row. queryPage decrypts rows back into a CacheEntry that carries their ids, and
 * deleteByIds removes those ids later. insert and deleteByIds both lock on the shared
 * DatabaseHelper and update OneTrackSwitch's paused flag.
 */
package com.xiaomi.onetrack.scheduler2;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.AesCipherUtils;
import com.xiaomi.onetrack.crypto.CodecUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The private constructor runs once per process under init's class lock, and it also queues the
 * old-record cleanup task.
 */
public class EventStore {
    private static final boolean DEBUG = false;
    /**
     * Written only inside init's double-checked block; getInstance reads it without a lock.
     */
    private static EventStore instance;
    private static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 4);
    private static final String SECONDARY_TAG = HexDecryptUtils.decrypt(new byte[]{}, 75);
    /**
     * 200 KiB cap on one encrypted payload; insert tests the same literal value, 204800.
     */
    private static final int MAX_BLOB_BYTES = 204800;
    private static final int MAX_RECORD_COUNT = 300;
    /**
     * 300 KiB page budget; queryPage tests the same literal, 307200, against the summed character
     * lengths of the decoded JSON.
     */
    private static final int MAX_TOTAL_BYTES = 307200;
    /**
     * A single static receiver object, registered again by registerReceiver on every init call.
     */
    private static BroadcastReceiver receiver = new ActionDispatcher();
    private static final int RETENTION_DAYS = 7;
    /**
     * Besides opening the database, this object is the monitor that serializes insert and
     * deleteByIds.
     */
    private DatabaseHelper helper;

    /**
     * Opens database version 1 with the default cursor factory; its schema comes from the single
     * statement in onCreate.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * These column constants are all null, and no query in this class uses them; each call
         * site builds its own column and table names.
         */
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_EVENT = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_FLAG = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_SOURCE = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_TYPE = null;
        private static final String DATABASE_NAME = null;
        private static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 116), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this only when the database file is first created, so schema
            // changes here do not reach existing installs.
            db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 101));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    private EventStore() {
        Context context = AppContext.getContext();
        this.helper = new DatabaseHelper(context);
        registerCallbacks();
    }

    /**
     * Gives outside code the same helper instance that insert and deleteByIds lock on.
     */
    public static DatabaseHelper getHelper(EventStore eventStore) {
        return eventStore.helper;
    }

    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        String actionString = HexDecryptUtils.decrypt(new byte[]{}, 211);
        filter.addAction(actionString);
        String actionString2 = HexDecryptUtils.decrypt(new byte[]{}, 101);
        filter.addAction(actionString2);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Removes every row, and it swallows any exception after printing it; queryPage calls it when
     * a row is too large to read.
     */
    private void deleteAll() {
        String logTag;
        String logContent;
        try {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            String tableName = HexDecryptUtils.decrypt(new byte[]{}, 5);
            // A null where clause makes SQLiteDatabase.delete remove all rows.
            db.delete(tableName, null, null);
            logTag = Base64DecryptUtils.decrypt(new byte[]{}, 192);
            logContent = HexDecryptUtils.decrypt(new byte[]{}, 215);
            Logger.info(logTag, logContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts rows with DatabaseUtils.queryNumEntries and does not take the helper lock, so the
     * count can race with a concurrent insert or delete.
     */
    public long getCount() {
        String countTable = Base64DecryptUtils.decrypt(new byte[]{}, 126);
        return DatabaseUtils.queryNumEntries(this.helper.getReadableDatabase(), countTable);
    }

    public static /* synthetic */ void insertFromTask(EventStore eventStore, EventData eventData) {
        eventStore.insert(eventData);
    }

    /**
     * If no instance exists yet, this builds one from the application context through init, which
     * also registers the receiver.
     */
    public static EventStore getInstance() {
        if (instance == null)
            init(AppContext.getApplicationContext());
        return instance;
    }

    /**
     * Runs on the TaskWorker thread through insertFromTask. An invalid event, a failed insert or
     * an oversized payload leaves the table unchanged.
     */
    private void insert(EventData event) {
        synchronized (this.helper) {
            boolean eventValid = event.isValid();
            String logTag;
            String reason;
            // An invalid event is logged with its instance id and dropped without touching the
            // database.
            if (!eventValid) {
                logTag = HexDecryptUtils.decrypt(new byte[]{}, 178);
                reason = HexDecryptUtils.decrypt(new byte[]{}, 194) + event.getInstanceId();
                Logger.error(logTag, reason);
                return;
            }
            SQLiteDatabase db = this.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            String colForEvent = Base64DecryptUtils.decrypt(new byte[]{}, 3);
            values.put(colForEvent, event.getEventName());
            String colForApp = HexDecryptUtils.decrypt(new byte[]{}, 150);
            values.put(colForApp, event.getAccessKey());
            String colForInstance = Base64DecryptUtils.decrypt(new byte[]{}, 164);
            values.put(colForInstance, event.getInstanceId());
            String colForPriority = Base64DecryptUtils.decrypt(new byte[]{}, 51);
            values.put(colForPriority, event.getPriority());
            String colForTimestamp = Base64DecryptUtils.decrypt(new byte[]{}, 20);
            // Stores the time of writing, not a time taken from the event.
            values.put(colForTimestamp, System.currentTimeMillis());
            byte[] encryptedData = encrypt(event.getParams().toString());
            // The size check runs on the encrypted bytes: a 250000-byte result exceeds 204800, so
            // the event is logged and dropped.
            if (encryptedData.length > 204800) {
                String logTag2 = Base64DecryptUtils.decrypt(new byte[]{}, 102);
                String reason2 = HexDecryptUtils.decrypt(new byte[]{}, 232);
                Logger.warn(logTag2, reason2);
                return;
            }
            String colForPayload = Base64DecryptUtils.decrypt(new byte[]{}, 93);
            values.put(colForPayload, encryptedData);
            // SQLiteDatabase.insert returns -1 on failure, so the logged id can be -1.
            long tableRowId = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 88), null, values);
            String logTag3 = Base64DecryptUtils.decrypt(new byte[]{}, 93);
            String reason3 = Base64DecryptUtils.decrypt(new byte[]{}, 68) + tableRowId;
            Logger.info(logTag3, reason3);
            // The timestamp and switch updates happen only after a row was actually written.
            if (tableRowId != -1) {
                if (Logger.DEBUG) {
                    String logTag4 = Base64DecryptUtils.decrypt(new byte[]{}, 109);
                    // getCount costs an extra query, so it runs only when debug logging is on.
                    String reason4 = Base64DecryptUtils.decrypt(new byte[]{}, 253) + getCount();
                    Logger.info(logTag4, reason4);
                }
                long timestamp = System.currentTimeMillis();
                String baseInstanceId = HexDecryptUtils.decrypt(new byte[]{}, 138);
                String eventInstanceId = event.getInstanceId();
                // The preference timestamp is updated only for events whose instance id equals one
                // fixed id.
                if (baseInstanceId.equals(eventInstanceId))
                    PrefUtils.setLastTimestamp(timestamp);

                // New data clears the paused flag, the counterpart of deleteByIds setting it when
                // the table empties.
                com.xiaomi.onetrack.cache.OneTrackSwitch.setPaused(false);
            }
        }
    }

    /**
     * Double-checked locking creates at most one instance, but registerReceiver sits outside the
     * check and runs on every call.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null)
                    instance = new EventStore();
            }
        }
        registerReceiver(context);
    }

    /**
     * Only the posting is synchronized; the database write happens later on the worker.
     */
    public synchronized void submit(EventData eventData) {
        TaskWorker.post(new EventSaveTask(this, eventData));
    }

    /**
     * Reads stored events in order and decrypts them until the total size limit is reached.
     * Returns null when nothing was read, when the first record's flag exceeds maxBatch, or on error.
     */
    public CacheEntry queryPage(int maxBatch) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.helper.getReadableDatabase();
            String tableName = Base64DecryptUtils.decrypt(new byte[]{}, 145);
            String sortOrder = HexDecryptUtils.decrypt(new byte[]{}, 247);
            // Selects every column of every row in the given sort order; rows are read one by one
            // as the cursor advances.
            cursor = db.query(
                    tableName, null, null, null, null, null, sortOrder);
            int idIdx = cursor.getColumnIndex(
                    Base64DecryptUtils.decrypt(new byte[]{}, 21));
            int tsIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 154));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 54));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 134));
            int flagIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 48));
            int blobIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 34));
            int sizeIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 85));
            JSONArray events = new JSONArray();
            boolean firstItem = true;
            int itemCount = 0;
            int totalSize = 0;
            ArrayList<Long> ids = new ArrayList<>();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIdx);
                cursor.getLong(sizeIdx);
                cursor.getString(tsIdx);
                byte[] compressedBlob = cursor.getBlob(blobIdx);
                String json = null;
                // A null blob or a failed decryption leaves json null. That row, like one whose
                // text is not a JSON object, ends in the catch below, and its id is not collected.
                if (compressedBlob != null)
                    json = decrypt(compressedBlob);
                
                // Only the first row read is compared with maxBatch. With maxBatch 2 and a first
                // flag of 3, the loop stops with nothing collected and the method returns null.
                if (firstItem) {
                    int flag = cursor.getInt(flagIdx);
                    if (flag > maxBatch) {
                        String debugMsg = Base64DecryptUtils.decrypt(new byte[]{}, 103);
                        String debugContent = HexDecryptUtils.decrypt(new byte[]{}, 102) + maxBatch
                                + HexDecryptUtils.decrypt(new byte[]{}, 174) + flag;
                        Logger.info(debugMsg, debugContent);
                        break;
                    }
                    firstItem = false;
                }
                
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    events.put(jsonObj);
                    ids.add(id);
                    itemCount++;
                } catch (Exception e) {
                    String catchMsg = HexDecryptUtils.decrypt(new byte[]{}, 249);
                    String catchContent = HexDecryptUtils.decrypt(new byte[]{}, 180);
                    Logger.warn(catchMsg, catchContent, e);
                    continue;
                }
                
                // The length is added after the row is kept, so the row that crosses the limit is
                // included: with rows of 100000 characters, the fourth row brings the total to
                // 400000 and ends the page with four rows.
                totalSize += json.length();
                if (totalSize >= 307200) {
                    String infoMsg = Base64DecryptUtils.decrypt(new byte[]{}, 71);
                    String infoContent = HexDecryptUtils.decrypt(new byte[]{}, 17) + totalSize;
                    Logger.info(infoMsg, infoContent);
                    break;
                }
            }
            
            if (ids.size() > 0) {
                boolean lastBatch = false;
                
                // If rows ran out, this is the final page. Otherwise the cursor still sits on the
                // row that crossed the size limit, and lastBatch is true when that row's flag
                // exceeds maxBatch.
                if (cursor.isAfterLast()) {
                    Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 70),
                            Base64DecryptUtils.decrypt(new byte[]{}, 206));
                    lastBatch = true;
                } else {
                    lastBatch = cursor.getInt(flagIdx) > maxBatch;
                }
                
                return new CacheEntry(events, itemCount, ids, lastBatch);
            }
        } catch (SQLiteBlobTooBigException e) {
            String blobMsg = HexDecryptUtils.decrypt(new byte[]{}, 63);
            String blobContent = HexDecryptUtils.decrypt(new byte[]{}, 25);
            Logger.warn(blobMsg, blobContent, e);
            deleteAll();
        } catch (Exception e) {
            String errMsg = Base64DecryptUtils.decrypt(new byte[]{}, 170);
            Logger.info(errMsg, "", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * The constructor calls this, so each new instance queues one OldRecordCleanTask.
     */
    public void registerCallbacks() {
        TaskWorker.post(new OldRecordCleanTask(this));
    }

    /**
     * Returns the number of deleted rows. An empty or null list, or any failure, returns 0.
     */
    public int deleteByIds(ArrayList<Long> ids) {
        synchronized (this.helper) {
            if (ids == null || ids.size() == 0)
                return 0;
            
            try {
                SQLiteDatabase db = this.helper.getWritableDatabase();
                // This only sizes the initial buffer: 16 plus (digits of the first id + 1) per id,
                // so ids [123, 45, 6] give 16 + 4 × 3 = 28. The builder grows if this is too
                // small.
                int estimatedCapacity = 16 + ((Long.toString(ids.get(0)).length() + 1) * ids.size());
                StringBuilder whereClause = new StringBuilder(estimatedCapacity);
                String clauseStart = HexDecryptUtils.decrypt(new byte[]{}, 13);
                whereClause.append(clauseStart);
                String listStart = Base64DecryptUtils.decrypt(new byte[]{}, 251);
                whereClause.append(listStart);
                // The first id goes in without a separator and each later one is preceded by one,
                // so the list never ends with a separator.
                whereClause.append(ids.get(0));
                
                int idCount = ids.size();
                for (int i = 1; i < idCount; i++) {
                    String idSeparator = Base64DecryptUtils.decrypt(new byte[]{}, 183);
                    whereClause.append(idSeparator).append(ids.get(i));
                }
                
                String clauseEnd = HexDecryptUtils.decrypt(new byte[]{}, 79);
                whereClause.append(clauseEnd);
                
                String tableName = Base64DecryptUtils.decrypt(new byte[]{}, 252);
                // The ids are written straight into the clause as numbers, with no bind arguments.
                int deletedRows = db.delete(tableName, whereClause.toString(), null);
                
                String infoLog = Base64DecryptUtils.decrypt(new byte[]{}, 85);
                String infoContent = HexDecryptUtils.decrypt(new byte[]{}, 203) + deletedRows;
                Logger.info(infoLog, infoContent);
                
                long remainingCount = getInstance().getCount();
                // An empty table pauses the switch, and any remaining row unpauses it.
                boolean isPaused = (remainingCount == 0);
                com.xiaomi.onetrack.cache.OneTrackSwitch.setPaused(isPaused);
                
                String countLog = Base64DecryptUtils.decrypt(new byte[]{}, 98);
                String countContent = Base64DecryptUtils.decrypt(new byte[]{}, 217) + remainingCount;
                Logger.info(countLog, countContent);
                
                return deletedRows;
            } catch (Exception e) {
                String exceptionLog = Base64DecryptUtils.decrypt(new byte[]{}, 68);
                String exceptionContent = Base64DecryptUtils.decrypt(new byte[]{}, 166) + e;
                Logger.warn(exceptionLog, exceptionContent);
                return 0;
            }
        }
    }

    /**
     * The key is the byte form of the seed's hex string, and input.getBytes uses the platform
     * default charset. decrypt must derive the key the same way, or stored rows cannot be read
     * back.
     */
    public static byte[] encrypt(String input) {
        String seedHex = DigestUtils.toHexString(CodecUtils.getSeed(), true);
        byte[] inputBytes = input.getBytes();
        byte[] keyBytes = seedHex.getBytes();
        return AesCipherUtils.encryptAes(inputBytes, keyBytes);
    }

    /**
     * Returns null when decryptAes returns null; queryPage then skips that row.
     */
    public static String decrypt(byte[] encrypted) {
        String seedHex = DigestUtils.toHexString(CodecUtils.getSeed(), true);
        byte[] keyBytes = seedHex.getBytes();
        byte[] decrypted = AesCipherUtils.decryptAes(encrypted, keyBytes);
        return decrypted != null ? new String(decrypted) : null;
    }
}
