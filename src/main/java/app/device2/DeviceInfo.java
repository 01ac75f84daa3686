package app.device2;

import android.os.Build;

import java.util.HashMap;

/** The device facts the ad event reporter sends with its events, read once. */
public class DeviceInfo {
    private static DeviceInfo instance;
    private final HashMap<String, Object> info = new HashMap<>();

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public void loadDeviceInfo() {
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("sdk_int", Build.VERSION.SDK_INT);
        app.device.task.ConfigManager.getInstance().userParams.putAll(info);
    }
}
