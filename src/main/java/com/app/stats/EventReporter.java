/*
 * Sends named analytics events through the EventTracker singleton, always passing the Application
 * obtained from SdkManager. reportEvent sends a bare event unless the id equals one specific
 * decoded id; for that id it first builds four parameters. The other two methods send parameters
 * supplied by the caller. Each send catches Throwable and prints the stack trace, so a failed
 * event is dropped and the caller never sees the failure.
 */
package com.app.stats;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dhxmgp.NativeConfig;
import com.tracker.event.EventTracker;

import app.lifecycle.core.SdkManager;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    private static boolean initialized = false;

    private EventReporter() {}

    public static void readInitialized() {
        boolean initialized = EventReporter.initialized;
    }

    // One particular event id is sent together with four extra parameters.
    public static void reportEvent(String id) {
        HashMap<String, String> params;
        try {
            // Any other id is sent with no parameters and the method returns. A throw while
            // decoding or sending also returns without sending.
            if (!TextUtils.equals(id, HexDecryptUtils.decrypt(new byte[]{}, 247))) {
                EventTracker.getInstance().event(SdkManager.getInstance().getApplication(), id);
                return;
            }
            params = new HashMap<>();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        // Each of the four keys is decoded outside a try block, so a throw while decoding a key
        // leaves the method. Each value comes from NativeConfig.QVhacIg applied to a decoded
        // string, and a throw there returns before anything is sent.
        String firstKey = HexDecryptUtils.decrypt(new byte[]{}, 12);
        try {
            params.put(firstKey, NativeConfig.QVhacIg(HexDecryptUtils.decrypt(new byte[]{}, 147)));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        String secondKey = HexDecryptUtils.decrypt(new byte[]{}, 70);
        try {
            params.put(secondKey, NativeConfig.QVhacIg(Base64DecryptUtils.decrypt(new byte[]{}, 188)));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        String thirdKey = HexDecryptUtils.decrypt(new byte[]{}, 0);
        try {
            params.put(thirdKey, NativeConfig.QVhacIg(HexDecryptUtils.decrypt(new byte[]{}, 157)));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        String fourthKey = HexDecryptUtils.decrypt(new byte[]{}, 80);
        try {
            params.put(fourthKey, NativeConfig.QVhacIg(Base64DecryptUtils.decrypt(new byte[]{}, 236)));
            // Sent only once all four entries are in the map.
            EventTracker.getInstance().event(SdkManager.getInstance().getApplication(), id, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportEventWithParams(String id, HashMap<String, String> params) {
        try {
            EventTracker.getInstance().event(SdkManager.getInstance().getApplication(), id, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * 上传数据，上传自定义obj
     */
    public static void reportEventWithObjects(String id, Map<String, Object> params) {
        try {
            HashMap<String, String> hashMapParams = new HashMap<String, String>();
            // A null map still sends the event, with an empty parameter map.
            if (params != null){
                for(String key : params.keySet()){
                    // String concatenation turns each value into its toString form and a null
                    // value into the text null; for example, an Integer 5 becomes 5.
                    String value = params.get(key)+"";
                    hashMapParams.put(key, value);
                }
            }
            EventTracker.getInstance().event(SdkManager.getInstance().getApplication(), id, hashMapParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
