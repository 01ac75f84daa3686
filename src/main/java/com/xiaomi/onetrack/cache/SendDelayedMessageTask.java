/*
 * Walks an array of cloud entries in a payload and schedules at most one delayed message per entry
 * name on CloudConfigManager's handler. An entry qualifies only when its offered number is
 * positive and larger than the locally stored one, CloudConfigManager reports that it needs a
 * refresh, and no pending flag is set. Setting the flag after scheduling stops later runs from
 * scheduling the same name again while the flag stays true.
 */
package com.xiaomi.onetrack.cache;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检查发送
 */
public final class SendDelayedMessageTask implements Runnable {
    public final JSONObject json;

    public SendDelayedMessageTask(JSONObject payload) {
        this.json = payload;
    }

    @Override
    public void run() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 255));
        JSONArray array = this.json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 196));
        // A payload without the array makes the task do nothing beyond the first log.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject cloudObject = array.optJSONObject(i);
                // A non-object element yields an empty name and is skipped by the check below.
                String eventName = cloudObject == null ? "" : cloudObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 180));
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 250) + eventName);
                if (!TextUtils.isEmpty(eventName)) {
                    // A missing value reads as 0, which fails the positive test in the condition
                    // below.
                    int ot = cloudObject == null ? 0 : cloudObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 31));

                    int l = ConfigCache.getInstance().getExtraInt(eventName);
                    boolean needRefresh = CloudConfigManager.needsRefresh(eventName);
                    // containsKey is checked first, so a name with no entry reads as false instead
                    // of reading a missing value.
                    boolean ota = CloudConfigManager.getPendingFlags().containsKey(eventName) && CloudConfigManager.getPendingFlags().get(eventName);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 28) + l + HexDecryptUtils.decrypt(new byte[]{}, 233) + ot + HexDecryptUtils.decrypt(new byte[]{}, 217) + needRefresh + Base64DecryptUtils.decrypt(new byte[]{}, 157) + ota);
                    // Example: offered 5, stored 3, refresh needed, no flag, so it is scheduled;
                    // offered 3 and stored 3 is skipped.
                    if (ot > 0 && ot > l && needRefresh && !ota) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = eventName;
                        // The delay is uniform in [0, 1,800,000) ms, up to 30 minutes.
                        long duration = (long) (Math.random() * 1.8E06);
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 79)+duration+Base64DecryptUtils.decrypt(new byte[]{}, 161));
                        CloudConfigManager.getHandler().sendMessageDelayed(msg, duration);
                        // The flag is set right after sending, so a second payload arriving before
                        // the message fires is not scheduled twice.
                        CloudConfigManager.getPendingFlags().put(eventName, true);
                    }
                }
            }
        }
    }
}
