/*
 * Stand-in for Glide (com.bumptech.glide.Glide), an image-loading AAR that is not on Maven Central.
 * Only the entry the program calls: with(Context) gives a RequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
