/*
 * Builds an event from a name, access key, instance id and a JSON string. It stamps the creation
 * time and looks up priority from ConfigCache, with a default of 1.
 */
package com.xiaomi.onetrack.event2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.ConfigCache;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONObject;

public class TrackEvent extends EventData {

    private static final String TAG = null;

    public TrackEvent(String eventName, String accessKey, String instanceId, String jsonParams) {
        try {
            setEventName(eventName);
            setInstanceId(instanceId);
            setAccessKey(accessKey);
            setCreateTime(System.currentTimeMillis());
            // If the string is not valid JSON, the exception is logged and the earlier fields stay
            // set. params stays null and priority 0, so isValid returns false.
            setParams(new JSONObject(jsonParams));
            setPriority(ConfigCache.getInstance().getInt(eventName,
                    instanceId, Base64DecryptUtils.decrypt(new byte[]{}, 253), 1));
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 66),
                    HexDecryptUtils.decrypt(new byte[]{}, 125) + e.toString());
        }
    }
}
