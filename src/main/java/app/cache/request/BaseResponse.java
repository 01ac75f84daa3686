/*
 * Reads a code, a message and a status from a JSON body, then hands the whole object to the
 * subclass's parseBody.
 */
package app.cache.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {
    public int code = -1;
    public String message;
    public int status = 0;

    /**
     * Invalid JSON throws JSONException. Missing fields give code -1, an empty message and status
     * 0. parseBody runs before any subclass field initializers, which can overwrite what it set.
     */
    public BaseResponse(String body) throws JSONException {
        JSONObject jsonb = new JSONObject(body);
        this.code = jsonb.optInt(HexDecryptUtils.decrypt(new byte[]{}, 145), -1);
        this.message = jsonb.optString(HexDecryptUtils.decrypt(new byte[]{}, 132), "");
        this.status = jsonb.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 204), 0);
        parseBody(jsonb);

    }


    /**
     * A missing code stays -1, so it counts as failure.
     */
    public final boolean isSuccess() {
        return code == 0;
    }

    public abstract void parseBody(JSONObject jSONObject);

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * 响应结果是否有效
     */
    public abstract boolean isValid();

}
