/*
 * Stand-in for Glide's RequestManager: starts a load of a URL, file path or drawable resource id.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

public final class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context);
    }

    public RequestBuilder<Object> load(Object model) {
        return new RequestBuilder<Object>(context).load(model);
    }
}
