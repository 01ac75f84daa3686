/*
 * Keeps a small encrypted, append-only log of category/data records in one file per day under the
 * app's files directory, and hands the current day's records to an UploadCallback. Writes go
 * through writeRecord, either directly via saveRecord or on TaskExecutor via submitRecord;
 * startUpload launches a LogUploadTask, which reads with readRecords, then calls deleteLogFiles
 * and clears the uploading flag. The uploadable and uploading flags together gate startUpload, and
 * the synchronized static methods share the class lock so writing, reading and deleting never
 * overlap.
 */
package com.xiaomi.onetrack.scheduler2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.CodecUtils;
import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.onetrack.util.Logger;
import app.download.worker.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LogFileStore {
    public static final long LEVEL_NONE = 0;
    public static final long LEVEL_ONE = 1;
    public static final long LEVEL_TWO = 2;

    /**
     * Formatted with the current date string to give the day's file name; writeRecord,
     * deleteLogFiles and readRecords derive the same name, so they agree on which file is today's.
     */
    private static String fileNameFormat = HexDecryptUtils.decrypt(new byte[]{}, 5);
    /**
     * SimpleDateFormat is not thread-safe; here it is only used inside the class-locked
     * synchronized methods.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 46));

    private static boolean enabled = false;

    /**
     * uploadable becomes true after a successful write or a non-empty read and false when the log
     * directory is missing or left empty; uploading is true from startUpload until LogUploadTask
     * finishes.
     */
    private static volatile boolean uploadable = true;
    private static volatile boolean uploading = false;

    private static final String cacheFileName = HexDecryptUtils.decrypt(new byte[]{}, 185);
    private static final String cacheDirName = HexDecryptUtils.decrypt(new byte[]{}, 128);

    public static final String eventType = HexDecryptUtils.decrypt(new byte[]{}, 57);
    public static final String eventCategory = HexDecryptUtils.decrypt(new byte[]{}, 223);

    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * Writes on the caller's thread, blocking on the class lock; submitRecord is the asynchronous
     * variant.
     */
    public static void saveRecord(String category, String data) {
        writeRecord(category, data);
    }

    private static synchronized void writeRecord(String category, String data) {
        String currDateStr = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, currDateStr);
        File file = new File(getLogDir(), fileName);
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            // Creates the parent directory first when it is missing, so the first write on a fresh
            // install can succeed.
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject jsonData = new JSONObject();
            jsonData.put(HexDecryptUtils.decrypt(new byte[]{}, 254), category);
            jsonData.put(HexDecryptUtils.decrypt(new byte[]{}, 37), data);
            // Each record is one JSON object, encrypted by EventStore and encoded by CodecUtils
            // into a single text line, so readRecords can reverse it line by line; the writer
            // opens in append mode to keep the day's earlier lines.
            byte[] record = EventStore.encrypt(jsonData.toString());
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            String crypted = CodecUtils.encode(record);
            bw.write(crypted);
            bw.newLine();
            uploadable = true;
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 223),
                    HexDecryptUtils.decrypt(new byte[]{}, 37) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bw);
            IoUtils.closeQuietly(fw);
        }
    }

    public static boolean setUploading(boolean uploading) {
        LogFileStore.uploading = uploading;
        return uploading;
    }

    private static String getLogDir() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator
                + Base64DecryptUtils.decrypt(new byte[]{}, 60);
    }

    public static void setEnabled(boolean enabled) {
        LogFileStore.enabled = enabled;
    }

    public static boolean isUploadable() {
        return !uploading && uploadable;
    }

    public static void submitRecord(String category, String data) {
        TaskExecutor.getInstance().execute(new SaveRecordTask(category, data));
    }

    public static synchronized void startUpload(final UploadCallback listener) {
        if (!isUploadable()) {
            return;
        }
        // A null listener or an existing flag file makes this a silent no-op; uploading is set
        // before the task is queued, so a second call under the lock is rejected until the task
        // clears it.
        if (listener != null && isFlagAbsent()) {
            uploading = true;
            TaskExecutor.getInstance().execute(new LogUploadTask(listener));
        }
    }

    public static boolean isFlagAbsent() {
        return !new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 21)).exists();
    }

    /**
     * true creates the first file and removes the second, false does the opposite, so after a
     * successful call normally only one of the two remains.
     */
    public static void setFlagFile(boolean state) {
        File flag = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 159));
        File file = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 155));
        try {
            if (state) {
                flag.createNewFile();
                if (file.exists()) {
                    file.delete();
                }
            } else {
                file.createNewFile();
                if (flag.exists()) {
                    flag.delete();
                }
            }
        } catch (IOException e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 39),
                    HexDecryptUtils.decrypt(new byte[]{}, 133) + state
                    + Base64DecryptUtils.decrypt(new byte[]{}, 171), e);
        }
    }

    public static synchronized void deleteLogFiles(boolean realDelete) {
        try {
            File dir = new File(getLogDir());
            // A missing directory means nothing is stored, so uploads are disabled until the next
            // write.
            if (!dir.exists() || !dir.isDirectory()) {
                uploadable = false;
                return;
            }
            String currDateStr = dateFormat.format(new Date());
            String currFileName = String.format(fileNameFormat, currDateStr);
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // With realDelete false, today's file (matched case-insensitively) survives and
                // only older days are removed; with true, every plain file goes.
                if (files[i].isFile()
                        && (realDelete || !files[i].getName().equalsIgnoreCase(currFileName))) {
                    files[i].delete();
                }
            }
            File[] files2 = dir.listFiles();
            // Re-lists after deleting so uploadable only drops when the directory is really empty.
            if (files2.length == 0) {
                uploadable = false;
            }
        } catch (Exception ex) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 190),
                    Base64DecryptUtils.decrypt(new byte[]{}, 200) + ex.toString());
            ex.printStackTrace();
        }
    }

    public static synchronized List<JSONObject> readRecords() {
        String currDateStr = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, currDateStr);
        File file = new File(getLogDir(), fileName);
        // Only today's file is read; older days' files are never returned, and null rather than an
        // empty list signals that no file exists.
        if (!file.exists()) {
            return null;
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        BufferedReader br = null;
        FileReader fr = null;
        String line;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            // A line that fails to decode or parse ends the loop through the catch, keeping the
            // records read before it.
            while ((line = br.readLine()) != null) {
                JSONObject ob = new JSONObject(EventStore.decrypt(CodecUtils.decode(line)));
                list.add(ob);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 146),
                    Base64DecryptUtils.decrypt(new byte[]{}, 36) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(fr);
        }
        // keep only the latest 100 records
        if (list.size() > 100) {
            // Newest lines are at the end of the file: with 130 lines this keeps indices 30 to
            // 129.
            list = list.subList(list.size() - 100, list.size());
        }
        if (list.size() > 0) {
            uploadable = true;
        }
        return list;
    }
}
