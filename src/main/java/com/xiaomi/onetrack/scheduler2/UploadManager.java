/*
 * Uploads cached event records to a server, one page at a time, on a background handler thread. A
 * single shared instance comes from a holder class, and its private constructor starts a
 * HandlerThread and binds a RetryHandler to that thread's looper. dispatch forwards scheduling
 * requests to that handler. flushBatch pulls pages from EventStore and passes each to uploadBatch.
 * uploadBatch serializes the page, gzips it, AES-encrypts it with the first config token and posts
 * it, and the integer code in the reply decides whether the page's rows are deleted and the loop
 * goes on.
 */
package com.xiaomi.onetrack.scheduler2;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.CloudConfigManager;
import com.xiaomi.onetrack.crypto.AesCipherUtils;
import com.xiaomi.onetrack.crypto.CodecUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.network.HttpSender;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadManager {
    public static final String PRIMARY_NAME = null;

    public static final String SECONDARY_NAME = null;

    public static final String TERTIARY_NAME = null;

    private static final String INTERNAL_PRIMARY_NAME = null;

    private static final String INTERNAL_SECONDARY_NAME = null;

    private static final String INTERNAL_TERTIARY_NAME = null;

    /**
     * Assigned once by initThread during construction, and dispatch checks it for null before each
     * use.
     */
    private RetryHandler uploadHandler;

    /**
     * The options argument is not read, and delegating to the private constructor means this path
     * also starts the handler thread.
     */
    public UploadManager(UploadOptions options) {
        this();
    }

    public static class SingletonHolder {
        /**
         * Built when the JVM first initializes the holder class, so the instance is created once,
         * on the first getInstance call.
         */
        private static final UploadManager instance = new UploadManager(null);

        private SingletonHolder() {}

        public static UploadManager getInstance() {
            return instance;
        }
    }

    public static UploadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private void initThread() {
        HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[] {}, 218));
        // The thread must be started first, because getLooper returns null for a thread that has
        // not been started.
        handlerThread.start();
        this.uploadHandler = new RetryHandler(handlerThread.getLooper());
    }

    private UploadManager() {
        initThread();
    }

    /**
     * Synchronized, so concurrent callers hand their two arguments unchanged to scheduleMessage
     * one at a time, and only an error is logged when no handler exists.
     */
    public synchronized void dispatch(int paramInt, boolean paramBoolean) {
        RetryHandler retryHandler = this.uploadHandler;
        if (retryHandler != null) {
            retryHandler.scheduleMessage(paramInt, paramBoolean);
        } else {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 241), HexDecryptUtils.decrypt(new byte[] {}, 254));
        }
    }

    private boolean handleResponse(String paramString) {
        try {
            JSONObject jSONObject = new JSONObject(paramString);
            // optInt yields 0 when the key is missing, so a reply without this code is treated as
            // success.
            int i = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 144));
            if (i != 0) {
                if (i == -3) {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 240), HexDecryptUtils.decrypt(new byte[] {}, 48));
                    // For code -3 the config is refetched, but the batch still counts as failed.
                    ConfigManager.getInstance().fetchConfig();
                } else {
                    Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 177), HexDecryptUtils.decrypt(new byte[] {}, 122) + i);
                } 
                return false;
            } 
            Logger.info(HexDecryptUtils.decrypt(new byte[] {}, 162), Base64DecryptUtils.decrypt(new byte[] {76, 54, 99, 51, 48, 108, 106, 72, 73, 113, 48, 56, 49, 86, 88, 85, 77, 113, 99, 88, 56, 88, 122, 83, 78, 55, 56, 80, 54, 88, 88, 52, 72, 90, 99, 50, 48, 88, 114, 86, 10}, 201));
            // On success the whole reply object is passed on for asynchronous config handling
            // before true is returned.
            CloudConfigManager.handleResponseAsync(jSONObject);
            return true;
        } catch (Exception exception) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 161), HexDecryptUtils.decrypt(new byte[] {}, 175), exception);
            return false;
        } 
    }

    /**
     * Loops over pages for the given argument, ending when there is no page, when an upload fails
     * (false), or when a page cannot be deleted or is marked last (true).
     */
    public boolean flushBatch(int paramInt) {
        Logger.info(Base64DecryptUtils.decrypt(new byte[] {}, 27), HexDecryptUtils.decrypt(new byte[] {}, 127));
        while (true) {
            CacheEntry cacheEntry = EventStore.getInstance().queryPage(paramInt);
            if (cacheEntry == null) {
                Logger.info(HexDecryptUtils.decrypt(new byte[] {}, 48), Base64DecryptUtils.decrypt(new byte[] {}, 33) + paramInt);
                break;
            } 
            ArrayList<Long> arrayList = cacheEntry.ids;
            boolean bool = uploadBatch(cacheEntry.records);
            Logger.info(HexDecryptUtils.decrypt(new byte[] {}, 96), Base64DecryptUtils.decrypt(new byte[] {}, 30) + bool);
            // Returns before deletion, so the rows of a failed page stay stored.
            if (!bool)
                return false; 
            // If deleting reports zero rows, the loop stops here rather than querying again.
            if (EventStore.getInstance().deleteByIds(arrayList) == 0) {
                Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 206), HexDecryptUtils.decrypt(new byte[] {}, 151), new Throwable());
                return true;
            } 
            // A page flagged as last ends the loop without another query.
            if (cacheEntry.last) {
                Logger.info(Base64DecryptUtils.decrypt(new byte[] {}, 173), Base64DecryptUtils.decrypt(new byte[] {}, 131) + paramInt);
                return true;
            } 
        } 
        return true;
    }

    // Compresses and encrypts one batch, posts it and lets the server reply decide success.
    private boolean uploadBatch(JSONArray paramJSONArray) {
        try {
            String str1 = AppInfo.getInstance().getServerUrl();
            String str2 = paramJSONArray.toString();
            Logger.info(Base64DecryptUtils.decrypt(new byte[] {}, 183), Base64DecryptUtils.decrypt(new byte[] {}, 38) + str2);
            // gzipCompress and encryptPayload both return null on failure, and the length read on
            // the next line then throws, which the catch below turns into false.
            byte[] arrayOfByte = encryptPayload(gzipCompress(str2));
            Logger.info(Base64DecryptUtils.decrypt(new byte[] {}, 229), Base64DecryptUtils.decrypt(new byte[] {}, 110) + str2.length() + HexDecryptUtils.decrypt(new byte[] {}, 50) + arrayOfByte.length);
            String str3 = HttpSender.post(str1, arrayOfByte);
            Logger.info(Base64DecryptUtils.decrypt(new byte[] {}, 237), Base64DecryptUtils.decrypt(new byte[] {}, 17) + str3);
            // A null or empty reply counts as failure without being parsed.
            return !TextUtils.isEmpty(str3) ? handleResponse(str3) : false;
        } catch (Exception exception) {
            Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 94), Base64DecryptUtils.decrypt(new byte[] {}, 85), exception);
            return false;
        } 
    }

    private static byte[] gzipCompress(String paramString) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            // The encoded length only sets the buffer's starting capacity.
            byteArrayOutputStream = new ByteArrayOutputStream(paramString.getBytes(Base64DecryptUtils.decrypt(new byte[] {}, 153)).length);
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(paramString.getBytes(Base64DecryptUtils.decrypt(new byte[] {}, 9)));
            // finish writes the gzip trailer, and without it toByteArray would return an
            // incomplete stream.
            gZIPOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception exception) {
            Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 204), HexDecryptUtils.decrypt(new byte[] {}, 7) + exception.toString());
            return null;
        } finally {
            IoUtils.closeQuietly(byteArrayOutputStream);
            IoUtils.closeQuietly(gZIPOutputStream);
        } 
    }

    private byte[] encryptPayload(byte[] paramArrayOfbyte) {
        if (paramArrayOfbyte == null) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 215), Base64DecryptUtils.decrypt(new byte[] {}, 180));
            return null;
        } 
        // The key comes from element 0 of the current token array, so at least one token must be
        // present.
        return AesCipherUtils.encryptAes(paramArrayOfbyte, CodecUtils.toKeyBytes(ConfigManager.getInstance().getTokens()[0]));
    }
}
