/*
 * Holds one event record to be serialized as JSON. The constructor takes the event-specific
 * fields, setFields adds version, session, device and sequence, and toJson writes all eight under
 * fixed keys. setFields has to run before toJson, or those four go out missing or as 0.
 */
package ads.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayload {
    public int sequence;
    public String sessionId;
    public String deviceId;
    public String appVersion;
    public String eventName;
    public String userId;
    public String pageName;
    public String extraData;

    /**
     * appVersion, sessionId and deviceId stay null, and sequence stays 0, until setFields is
     * called.
     */
    public ReportPayload(String eventName, String userId, String pageName, String extraData) {
        this.eventName = eventName;
        this.userId = userId;
        this.pageName = pageName;
        this.extraData = extraData;
    }

    public void setFields(String appVersion, String sessionId, String deviceId, int sequence) {
        this.appVersion = appVersion;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.sequence = sequence;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * With org.json, putting a null value removes the key, so null fields are left out of the
     * output instead of written as null. On a JSONException the stack trace is printed and an
     * empty string is returned, so "" signals failure to callers.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 242), sequence);
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 26), appVersion);
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 100), sessionId);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 118), deviceId);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 137), eventName);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 48), userId);
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 109), pageName);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 144), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }
}
