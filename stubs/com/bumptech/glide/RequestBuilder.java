/*
 * Stand-in for Glide's RequestBuilder. It does the loading for real, without Glide's caches:
 * an http(s) URL is fetched with HttpURLConnection, a file path is decoded from disk, an Integer is a
 * drawable resource id. submit() loads on a background thread; into(ImageView) sets the result on
 * the main thread, or the error/placeholder drawable when the load fails.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class RequestBuilder<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "glide-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private Object model;
    private int placeholderId;
    private int errorId;

    RequestBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <R> RequestBuilder<R> load(Object model) {
        this.model = model;
        return (RequestBuilder<R>) this;
    }

    public RequestBuilder<T> load(String model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Future<T> submit() {
        return EXECUTOR.submit(() -> (T) decode());
    }

    public void into(final ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode();
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (errorId != 0) {
                    view.setImageResource(errorId);
                }
            });
        });
    }

    private Bitmap decode() throws Exception {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        }
        String source = String.valueOf(model);
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        return BitmapFactory.decodeFile(source);
    }
}
