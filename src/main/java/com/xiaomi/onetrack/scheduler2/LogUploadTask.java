/*
 * Delivers the current day's stored log records to an UploadCallback on a worker thread, then
 * clears the log and releases the upload flag set by LogFileStore.startUpload.
 */
package com.xiaomi.onetrack.scheduler2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.util.Logger;

import java.util.List;

import org.json.JSONObject;

public final class LogUploadTask implements Runnable {
    public final UploadCallback listener;

    public LogUploadTask(UploadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> jsonObjects = LogFileStore.readRecords();
            if (!(jsonObjects == null || jsonObjects.size() <= 0)) {
                for (JSONObject jsonObject : jsonObjects) {
                    String type = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 12));
                    String data = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 108));
                    listener.onRecord(type, data);
                }
            }
            // Runs even when nothing was read and removes every log file including today's; an
            // exception from readRecords or the callback skips it, leaving the files for a later
            // attempt.
            LogFileStore.deleteLogFiles(true);
        } catch (Exception ex) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 227),
                    Base64DecryptUtils.decrypt(new byte[]{}, 187) + ex.toString());
        }
        // Placed after the try so the uploading flag is cleared whether or not delivery failed;
        // otherwise startUpload would stay blocked.
        LogFileStore.setUploading(false);
    }
}
