/*
 * Ad request payload: a version, a token, optional prebuilt JSON, and the callback that loading
 * failures go to. toString returns the stored json when present, otherwise a new object built from
 * token and version.
 */
package adsdk.net.response;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.loader.AdLoadCallback;
import app.util.Logger;

import org.json.JSONObject;

public class AdResponse {
    public int version;

    public AdLoadCallback downloader;

    public JSONObject json;

    public String token;

    public AdResponse() {
        // Version defaults to 1 unless a caller changes it.
        this.version = 1;
    }

    @Override
    public String toString() {
        if(json != null) {
            return json.toString();
        }
        try {
            JSONObject object = new JSONObject();
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), token);
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 247), version);
            return object.toString();
        }catch (Exception ex) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 191), ex);
            // toString returns null when building the JSON throws.
            return null;
        }
    }
}
