package app.http.request;

import android.content.Context;
import android.net.Uri;

import app.ad.model.AdSlot;

/** The ad request's address and its form-encoded body, built from the request slot. */
public final class PayloadEncoder {
    public static String buildUrl(String baseUrl, String placementId) {
        if (baseUrl == null) {
            return null;
        }
        return Uri.parse(baseUrl).buildUpon().appendQueryParameter("placementId", placementId).build().toString();
    }

    public static byte[] encode(Context context, AdSlot slot, String requestId) {
        if (slot == null) {
            return null;
        }
        String body = new Uri.Builder()
                .appendQueryParameter("appKey", slot.getAppKey())
                .appendQueryParameter("placementId", slot.getPlacementId())
                .appendQueryParameter("requestId", requestId)
                .appendQueryParameter("width", String.valueOf(slot.getWidth()))
                .appendQueryParameter("height", String.valueOf(slot.getHeight()))
                .appendQueryParameter("packageName", context.getPackageName())
                .build().getEncodedQuery();
        return body == null ? null : body.getBytes();
    }
}
