/*
 * Downloads images over HTTP, shrinks and recompresses large ones, stores the bytes in a private
 * app directory, and hands bitmaps to callers through callbacks, posting successes to the main
 * handler. load3 is the entry point: a key whose saved file still decodes is served by
 * loadFromCache and a background LoadTask, a key already downloading gets its callback added to
 * pendingCallbacks, and any other key starts an OkHttp request. The response is measured with a
 * bounds-only decode and sampled with calculatePowerOfTwoSampleSize, then either saved as
 * downloaded or decoded and passed through compressBitmap, both ending in saveFile, which records
 * the path in pathCache. notifyBitmapLoaded and notifyFailure drain the pending set for a key on
 * the main thread and then remove it, so a later load3 for that key is handled afresh.
 */
package app.cache.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.asset.util.HandlerUtils;
import app.asset.util.HashUtils;
import app.asset.util.LogUtils;
import app.core.base.Singleton;
import app.download.worker.CallbackRunnable;
import app.download.worker.TaskExecutor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

/**
 * Shared state lives in two fields: pathCache, which says where a key's bytes are on disk, and
 * pendingCallbacks, which says which keys have a download in flight and who is waiting for each.
 */
public class BitmapCache extends Singleton {
    /**
     * Maps a key (the image URL as passed to load3) to the absolute path written by saveFile;
     * bounded to CACHE_SIZE (500) entries, and evicting an entry does not delete its file.
     */
    public LruCache<String, String> pathCache = new LruCache<>(CACHE_SIZE);
    /**
     * 80 KiB (81,920 bytes): the JPEG quality loop stops once output fits under it, a PNG larger
     * than it is re-decoded smaller, and load3 divides by it to get loopNum.
     */
    private static final int MAX_FILE_SIZE = 1024 * 80;
    /**
     * Starting quality that load3 passes to compressBitmap; the JPEG loop condition also tests for
     * this exact value to force its first pass.
     */
    private static final int MIN_QUALITY = 90;
    /**
     * Pixel budget (65,536) used when an oversized PNG is re-decoded in compressBitmap.
     */
    private static final int MAX_TOTAL_PIXELS = 256 * 256;
    /**
     * Pixel budget (262,144) used to pick the sample size for a freshly downloaded image.
     */
    private static final int MAX_INPUT_PIXELS = 512 * 512;
    private static final int CACHE_SIZE = 500;
    /**
     * One client serves every download; enqueue delivers its responses on OkHttp's own background
     * threads, not the main thread.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * A key being present means a download for it is in progress; the set collects every callback
     * to be answered when it ends, and removePending drops the entry after delivery.
     */
    public ConcurrentHashMap<String, Set<Callback>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * onSuccess from LoadTask and from notifyBitmapLoaded is posted to the main handler, while the
     * onError calls in loadFromCache and LoadTask are made directly on the thread that runs them.
     */
    public interface Callback {
        void onSuccess(String key, Bitmap bitmap);

        void onError(String key, String error);
    }

    /**
     * Decodes the file recorded for a key at full size and posts the bitmap to the main handler;
     * it never touches pendingCallbacks, so cache hits are answered per caller.
     */
    class LoadTask extends CallbackRunnable {
        private final String key;
        private final Callback callback;
        private final BitmapCache cache;

        public LoadTask(final BitmapCache cache, final String key, final BitmapCache.Callback callback) {
            this.cache = cache;
            this.key = key;
            this.callback = callback;
        }

        @Override
        public void doWork() {
            // The path is read from pathCache when the task runs, not when it was queued;
            // loadFromCache checked it was non-null before queuing.
            File file = new File(cache.pathCache.get(key));
            if (file.exists()) {
                try {
                    LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 95) + cache.pathCache.get(key));
                    // If decodeFile returns null, the getByteCount call in the log line below
                    // throws and the catch reports onError instead.
                    Bitmap bitmap = BitmapFactory.decodeFile(cache.pathCache.get(key));
                    LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 87) + (bitmap == null));
                    LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 212) + bitmap.getByteCount() + HexDecryptUtils.decrypt(new byte[]{}, 23) + BitmapCache.formatSize(bitmap.getByteCount()));
                    if (bitmap != null) {
                        HandlerUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // An exception thrown by the caller's onSuccess is printed and
                                // swallowed rather than escaping the main-thread message.
                                try {
                                    callback.onSuccess(key, bitmap);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    // Read or decode failures are reported straight from doWork, not posted to the
                    // main handler.
                    callback.onError(key, HexDecryptUtils.decrypt(new byte[]{}, 164));
                    e.printStackTrace();
                }
            } else {
                callback.onError(key, HexDecryptUtils.decrypt(new byte[]{}, 242));
            }
        }
    }

    /**
     * getInstance3 is the accessor that returns the instance through Singleton.getInstance keyed
     * by this class.
     */
    @Deprecated
    public BitmapCache() {
        new LruCache<String, String>(CACHE_SIZE);
    }

    public static BitmapCache getInstance3() {
        return (BitmapCache) BitmapCache.getInstance(BitmapCache.class);
    }

    /**
     * Precondition for queuing: pathCache must hold a path for the key; otherwise onError is
     * called synchronously on the caller's thread and nothing is queued.
     */
    public final void loadFromCache(final String key, final Callback callback) {
        if (pathCache == null || pathCache.get(key) == null) {
            callback.onError(key, Base64DecryptUtils.decrypt(new byte[]{}, 50));
            return;
        }
        TaskExecutor.getInstance().executeCached(new LoadTask(this, key, callback));
    }

    /**
     * Loads the bitmap for the given url from the local cache or the network.
     *
     * @param key      key
     * @param callback callback
     */
    public void load3(final Context context, final String key, final Callback callback) {
        String url = key;
        // isCached decodes the whole saved file, so a key whose file is gone or no longer decodes
        // falls through to the pending check or a new download.
        if (isCached(key)) {
            String debug = Base64DecryptUtils.decrypt(new byte[]{}, 146) + key;
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 190), debug);
            loadFromCache(key, callback);
        } else if (pendingCallbacks.containsKey(key)) {
            String debug = HexDecryptUtils.decrypt(new byte[]{}, 181) + key;
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 22), debug);
            Set<Callback> callbacks = pendingCallbacks.get(key);
            if (callbacks == null) {
                callbacks = new HashSet<>();
            }
            callbacks.add(callback);
        } else {
            try {
                // Only the text after the last occurrence of the separator is rewritten.
                // lastIndexOf returns -1 when it is absent, so the +1 makes 0 and the rewrite is
                // skipped; with the separator at index 20, the tail is substring(21) and the head
                // keeps characters 0 to 20, separator included.
                int lastSeIndex = url.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 255));
                lastSeIndex += 1;
                if (lastSeIndex > 0) {
                    String lastString = url.substring(lastSeIndex);
                    // The tail is URL-encoded only when the isUrl pattern finds a match in it; the
                    // head is kept verbatim.
                    if (isUrl(lastString)) {
                        lastString = URLEncoder.encode(lastString, HexDecryptUtils.decrypt(new byte[]{}, 79));
                    }
                    String headerStr = url.substring(0, lastSeIndex);
                    url = headerStr + lastString;
                }
                // The request uses the rewritten url, while the cache, the pending map, file
                // naming and the Glide fallback all keep using the original key.
                Request.Builder request = new Request.Builder();
                request.get();
                request.url(url);
                final Request httpRequest = request.build();
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 200) + key);
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 239) + url);
                // 添加到正在请求的map
                Set<Callback> callbacks = new HashSet<>();
                callbacks.add(callback);
                pendingCallbacks.put(key, callbacks);
                // Both callbacks run on OkHttp threads; every result goes back through
                // notifyBitmapLoaded or notifyFailure, which post to the main handler.
                httpClient.newCall(httpRequest).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // 下载失败
                        notifyFailure(key, (Base64DecryptUtils.decrypt(new byte[]{}, 133) + e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The whole body is held in memory because it is decoded up to three
                            // times and may be written to disk unchanged.
                            final byte[] downloadedData = response.body().bytes();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only decode fills outWidth and outHeight without allocating
                            // pixels, which calculatePowerOfTwoSampleSize needs.
                            options.inJustDecodeBounds = true;
                            InputStream stream = new ByteArrayInputStream(downloadedData);
                            BitmapFactory.decodeStream(stream, null, options);
                            stream.close();
                            // loopNum is negative only for bodies under 81,920 bytes: 50,000 bytes
                            // gives 0 - 1 = -1, 200,000 gives 2 - 1 = 1; with sampling it is
                            // estimated on bytes divided by size squared.
                            int loopNum = downloadedData.length / MAX_FILE_SIZE - 1;
                            // With no minimum side and a 262,144-pixel budget, 1024x1024 gives
                            // sqrt(4) = 2 and 2000x1500 gives ceil(3.38) = 4, both already powers
                            // of two.
                            int size = calculatePowerOfTwoSampleSize(options, -1, MAX_INPUT_PIXELS);
                            options.inSampleSize = size;
                            if (size > 1) {
                                loopNum = (downloadedData.length / (size * size)) / MAX_FILE_SIZE - 1;
                            }
                            String debug = HexDecryptUtils.decrypt(new byte[]{}, 10) + formatSize(downloadedData.length);
                            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 133), debug);
                            // loopNum above 1 only adds a log line here; the branch below tests it
                            // against 0.
                            if (loopNum > 1) {
                                debug = HexDecryptUtils.decrypt(new byte[]{}, 140) + options.inSampleSize;
                                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 4), debug);
                            }
                            // 加载内存 =》 压缩优化 =》 保存
                            options.inJustDecodeBounds = false;
                            Bitmap downloadedBitmap = null;
                            // Small images (sample size 1, body under 80 KiB) are stored exactly
                            // as downloaded and never recompressed.
                            if (size < 2 && loopNum < 0) {
                                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 199));
                                saveFile(context, key, downloadedData);
                                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 209) + pathCache.get(key));
                                File file = new File(pathCache.get(key));
                                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 36), file.exists() + Base64DecryptUtils.decrypt(new byte[]{}, 216) + pathCache.get(key) + HexDecryptUtils.decrypt(new byte[]{}, 88) + file.getTotalSpace());
                                if (BitmapFactory.decodeFile(pathCache.get(key)) == null) {
                                    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 184));
                                    decodeBytes(downloadedData);
                                }
                                // A successful in-memory decode is delivered at full size and
                                // returns without going through compressBitmap.
                                InputStream inputStream = new ByteArrayInputStream(downloadedData);
                                Bitmap compatibleDecoded = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                if (compatibleDecoded != null) {
                                    notifyBitmapLoaded(key, compatibleDecoded);
                                    return;

                                }
                                // 最后两条路走不通 采用 Glide缓存 走网络获取
                                Future<Bitmap> future = Glide.with(context).asBitmap().load(key).submit();
                                Bitmap bitmap = null;
                                try {
                                    bitmap = future.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (bitmap != null) {
                                    // notifyBitmapLoaded recycles the bitmap it is given, so a
                                    // copy is passed rather than the bitmap Glide returned; if
                                    // Glide also fails, downloadedBitmap stays null and the code
                                    // below reports failure.
                                    notifyBitmapLoaded(key, bitmap.copy(Bitmap.Config.ARGB_8888, false));
                                    return;
                                }
                            } else {
                                // Large images are decoded downsampled by inSampleSize, so a
                                // 2000x1500 image at size 4 arrives as 500x375.
                                InputStream inputStream = new ByteArrayInputStream(downloadedData);
                                downloadedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                inputStream.close();
                            }
                            // compressBitmap writes the recompressed bytes and updates pathCache;
                            // its returned bitmap is ignored and the decoded downloadedBitmap is
                            // what callers get.
                            if (downloadedBitmap != null) {
                                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 46));
                                // 压缩并保存
                                compressBitmap(context, MIN_QUALITY, key, downloadedBitmap);
                            }
                            // 直接使用原始 downloadedBitmap 数据返回
                            if (downloadedBitmap != null) {
                                // Must stay after compressBitmap: notifyBitmapLoaded recycles
                                // downloadedBitmap on the main thread once each callback has its
                                // own copy.
                                notifyBitmapLoaded(key, downloadedBitmap);
                            } else {
                                notifyFailure(key, HexDecryptUtils.decrypt(new byte[]{}, 202));
                            }
                        } catch (Throwable e) {
                            // Any decode, stream or callback error here fails every caller waiting
                            // on this key.
                            e.printStackTrace();
                            notifyFailure(key, Base64DecryptUtils.decrypt(new byte[]{}, 234) + e.getMessage());
                        }
                    }
                });
            } catch (Throwable e) {
                // Exceptions while rewriting the URL, building the request or enqueuing are routed
                // through notifyFailure.
                notifyFailure(key, HexDecryptUtils.decrypt(new byte[]{}, 3) + e.getMessage());
            }
        }
    }

    /**
     * The file name is a hex digest of the key, so saving the same key again overwrites its file;
     * pathCache is updated only after the bytes are written and the stream closed, and an
     * IOException leaves it unchanged apart from a log line.
     */
    public final void saveFile(Context context, String key, byte[] bitmapBytes) {
        File directory = context.getDir(HexDecryptUtils.decrypt(new byte[]{}, 198), Context.MODE_PRIVATE);
        // May delete every file already in the directory when pathCache is empty.
        prepareDirectory(directory);
        try {
            String fileName = HashUtils.digestStringToHex(key);
            File targetFile = new File(directory.getAbsolutePath(), fileName);
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 14) + targetFile.getAbsolutePath());
            FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
            fileOutputStream.write(bitmapBytes);
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 38) + formatSizeText(targetFile.length()));
            fileOutputStream.flush();
            fileOutputStream.close();
            pathCache.put(key, targetFile.getAbsolutePath());
        } catch (IOException e) {
            String debug = HexDecryptUtils.decrypt(new byte[]{}, 79) + e.getMessage();
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 129), debug);
        }
    }

    /**
     * While pathCache is empty, an existing directory is emptied file by file, since nothing maps
     * keys to those files; once any path is recorded, later saves leave other files alone.
     */
    public final void prepareDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        } else {
            if (pathCache.size() == 0) {
                File[] fileList = directory.listFiles();
                if (fileList != null && fileList.length > 0) {
                    for (File file : fileList) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Opaque bitmaps become JPEG and bitmaps with alpha become PNG; the result is written with
     * saveFile and the method returns either the input or, on the PNG rescale path, the smaller
     * re-decoded bitmap.
     */
    public final Bitmap compressBitmap(Context context, int quality, String key, Bitmap bitmap) {
        try {
            Bitmap.CompressFormat compressFormat;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (!bitmap.hasAlpha()) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 139));
                compressFormat = Bitmap.CompressFormat.JPEG;
                // Reads as (size > MAX_FILE_SIZE and quality > 5) or quality == MIN_QUALITY: the
                // empty stream fails the first half, so starting at 90 forces one pass. Quality
                // then drops 85, 80 and so on until output fits in 80 KiB; the last pass tried is
                // at 10, after which quality is 5 and the loop ends.
                while (byteArrayOutputStream.toByteArray().length > MAX_FILE_SIZE
                        && quality > 5 || quality == MIN_QUALITY) {
                    byteArrayOutputStream.reset();
                    bitmap.compress(compressFormat, quality, byteArrayOutputStream);
                    quality -= 5;
                }
            } else {
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 109), Base64DecryptUtils.decrypt(new byte[]{}, 165));
                // PNG is lossless, so quality does not shrink it; the only lever left is
                // resolution.
                compressFormat = Bitmap.CompressFormat.PNG;
                bitmap.compress(compressFormat, quality, byteArrayOutputStream);
                // An over-budget PNG is re-decoded at a power-of-two sample for 65,536 pixels, for
                // example 512x512 at size 2 to 256x256, using RGB_565, and compressed to PNG
                // again.
                if (byteArrayOutputStream.toByteArray().length > MAX_FILE_SIZE) {
                    LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 134) + formatSizeText(byteArrayOutputStream.toByteArray().length));
                    // 降低分辨率重新压缩
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    BitmapFactory.decodeStream(inputStream, null, options);
                    options.inSampleSize = calculatePowerOfTwoSampleSize(options, -1,
                            MAX_TOTAL_PIXELS);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    InputStream inputStream2 = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    // Reassigning bitmap makes the return value the reduced copy rather than the
                    // caller's bitmap.
                    bitmap = BitmapFactory.decodeStream(inputStream2, null, options);
                    byteArrayOutputStream.reset();
                    bitmap.compress(compressFormat, quality, byteArrayOutputStream);
                }
            }
            // 保存
            saveFile(context, key, byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rounds the raw factor up: 3 becomes 4 and 5 becomes 8, while factors above 8 go to the next
     * multiple of 8, so 9 becomes 16 and 17 becomes 24.
     */
    public static int calculatePowerOfTwoSampleSize(BitmapFactory.Options options,
                                                    int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor whose square brings width times height within
     * maxNumOfPixels; upperBound, 128 when no minimum side is given, limits shrinking so each side
     * stays at least minSideLength. A failed bounds decode leaves both sizes -1, a product of 1,
     * which gives lowerBound 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int minSideLength,
                                          int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        return (minSideLength == -1) ? lowerBound : upperBound;
    }

    /**
     * Full-size decode of in-memory bytes; the soft reference is read straight back into a strong
     * one, and the result is null when the bytes do not decode.
     */
    public static Bitmap decodeBytes(byte[] bitmapBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream stream = new ByteArrayInputStream(bitmapBytes);
        SoftReference<Bitmap> softRef = new SoftReference<>(BitmapFactory.decodeStream(stream, null, options));
        Bitmap bitmap = softRef.get();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Both conditions must hold: a recorded path and a file that BitmapFactory can decode, which
     * costs one full decode per check.
     */
    public final boolean isCached(String key) {
        return pathCache.get(key) != null && BitmapFactory.decodeFile(pathCache.get(key)) != null;
    }

    /**
     * Uses find, so a match anywhere in the string counts, not only a whole-string match.
     */
    public boolean isUrl(String key) {
        String regex = Base64DecryptUtils.decrypt(new byte[]{}, 101);
        return Pattern.compile(regex).matcher(key).find();
    }

    /**
     * Units step by 1024: 2,048 bytes is divided by 1024.0 into 2 and gets the second suffix, 3
     * MiB by 1,048,576.0; 0 returns the pattern text itself, and sizes under 1024 or negative use
     * the last branch.
     */
    public static String formatSizeText(long size) {
        DecimalFormat df = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 173));
        String resultSize = Base64DecryptUtils.decrypt(new byte[]{}, 173);
        if (size == 0) {
            return resultSize;
        } else if (size >= 1024 && size < (1024 * 1024)) {
            resultSize = df.format(size / 1024.0) + Base64DecryptUtils.decrypt(new byte[]{}, 148);
        } else if (size >= (1024 * 1024) && size < (1024 * 1024 * 1024)) {
            resultSize = df.format(size / 1048576.0) + Base64DecryptUtils.decrypt(new byte[]{}, 79);
        } else if (size >= (1024 * 1024 * 1024)) {
            resultSize = df.format(size / 1073741824.0) + HexDecryptUtils.decrypt(new byte[]{}, 95);
        } else {
            resultSize = df.format((double) size) + HexDecryptUtils.decrypt(new byte[]{}, 191);
        }
        return resultSize;
    }

    public static String formatSize(long size) {
        return formatSizeText(size);
    }

    /**
     * Does nothing unless the key is pending, and then the bitmap is not recycled either. Each
     * callback gets its own mutable copy, ARGB_8888 when the source has alpha and RGB_565
     * otherwise, so a failed copy reports onError to that callback only; afterwards the source is
     * recycled.
     */
    public final void notifyBitmapLoaded(final String key, final Bitmap bitmap) {
        if (pendingCallbacks.containsKey(key)) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The set is read when the message runs, so callbacks added by load3 after the
                    // post but before this point are still answered.
                    Set<Callback> callbacks = pendingCallbacks.get(key);
                    if (callbacks != null && callbacks.size() > 0) {
                        for (Callback callback : callbacks) {
                            try {
                                Bitmap live = bitmap.copy(bitmap.hasAlpha() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565, true);
                                if (live != null) {
                                    callback.onSuccess(key, live);
                                } else {
                                    callback.onError(key, Base64DecryptUtils.decrypt(new byte[]{}, 240));
                                }
                            } catch (Exception e) {
                                callback.onError(key, Base64DecryptUtils.decrypt(new byte[]{}, 149));
                            }
                        }
                        callbacks.clear();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    // Removal comes last, so until then load3 keeps joining this key instead of
                    // starting a duplicate download.
                    removePending(key);
                }
            });
        }
    }

    public final void removePending(String key) {
        pendingCallbacks.remove(key);
    }

    /**
     * Same pattern as notifyBitmapLoaded: a no-op unless the key is pending, then every waiting
     * callback gets the message on the main thread before the key is removed.
     */
    public final void notifyFailure(final String key, String message) {
        if (pendingCallbacks.containsKey(key)) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<Callback> callbacks = pendingCallbacks.get(key);
                    if (callbacks != null && callbacks.size() > 0) {
                        for (Callback callback : callbacks) {
                            callback.onError(key, message);
                        }
                        callbacks.clear();
                    }
                    removePending(key);
                }
            });
        }
    }
}
