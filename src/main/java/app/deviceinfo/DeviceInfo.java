package app.deviceinfo;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;


/** The device identifiers block of an ad request. */
public class DeviceInfo {
    public static Object collectAll(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("androidId", app.util.reflect.DeviceInfo.getAndroidId(context));
            json.put("uniqueId", app.util.reflect.DeviceInfo.getUniqueId(context));
            json.put("model", Build.MODEL);
            json.put("manufacturer", Build.MANUFACTURER);
        } catch (Exception ignored) {
        }
        return json;
    }
}
