package app.device.storage;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad event reporter's local queue: records wait here until {@link #startUpload()} posts them as one JSON
 * array to {@link #uploadUrl}; they leave the queue only when the server accepts them (HTTP 2xx).
 */
public class SyncManager {
    /** Where records are posted; unset (records stay queued) until a run points it at a server. */
    public static String uploadUrl;

    private static SyncManager instance;
    private final List<JSONObject> records = new ArrayList<>();
    private boolean uploading;

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public synchronized void insertRecord(String eventName, String json) {
        try {
            JSONObject record = new JSONObject();
            record.put("event", eventName);
            record.put("data", new JSONObject(json));
            records.add(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized int countRecords() {
        return records.size();
    }

    public synchronized void startUpload() {
        final String url = uploadUrl;
        if (url == null || uploading || records.isEmpty()) {
            return;
        }
        uploading = true;
        final List<JSONObject> batch = new ArrayList<>(records);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(new JSONArray(batch).toString().getBytes("UTF-8"));
                    }
                    int code = conn.getResponseCode();
                    sent = code >= 200 && code < 300;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                synchronized (SyncManager.this) {
                    if (sent) {
                        records.removeAll(batch);
                    }
                    uploading = false;
                }
            }
        }).start();
    }
}
