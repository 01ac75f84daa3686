/*
 * JSON response that keeps the whole object plus an item array and an extras object. The
 * constructor hands the raw body to BaseResponse; parseBody stores the object and extracts items
 * and extras. getItems returns items only when the response reports success and holds at least one
 * item.
 */
package adsdk.net.response;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.cache.request.BaseResponse;
import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAdResponse extends BaseResponse {
    public JSONObject json;

    public JSONArray items;

    public JSONObject extras;

    public JsonAdResponse(String body) throws JSONException {
        super(body);
    }

    public static JsonAdResponse fromJson(String body) throws JSONException {
        return new JsonAdResponse(body);
    }

    @Override
    public boolean isValid() {
        // A missing item array and an empty one both count as invalid.
        return items != null && items.length() > 0;
    }

    @Override
    public void parseBody(JSONObject jsonObject) {
        try {
            json = jsonObject;

            json.optString(HexDecryptUtils.decrypt(new byte[]{}, 1));

            // optJSONArray and optJSONObject return null instead of throwing when a key is absent
            // or has another type, leaving items or extras null.
            items = json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 105));
            extras = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 190));

            json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 51));

        } catch (Exception ex) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 110), ex);
        }
    }

    public JSONArray getItems() {
        // For example, a successful response whose array is empty returns null here, just as a
        // failed one does.
        return (isSuccess() && isValid()) ? items : null;
    }

    public JSONObject getExtras() {
        // Returned regardless of success or validity, and may be null.
        return extras;
    }
}
