/*
 * Forwards the app's analytics and game-economy calls to the Umeng SDK through MobclickAgent and
 * UMGameAgent. applicationOnCreate pre-initialises Umeng, and init then starts full tracking once
 * and sets the inited flag. onResume, onPause and onDestroy report to Umeng only after init has
 * run; the page, profile, level, item and pay calls are forwarded whether or not init has run.
 * Every event overload ends in the three-argument event method, and both pay overloads remap their
 * source code through convertPayType.
 */
package com.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.uwsxay.DeviceInfo;

import app.analytics.adapter.StatsAdapter;
import app.analytics.umeng.UmengEventTracker;
import app.asset.util.DeviceUtils;
import app.asset.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class UmengAnalyticsAdapter extends StatsAdapter {
    private static final String TAG = null;
    private boolean inited = false;

    /**
     * Returns a two-slot array holding the general device id and the MAC address. Both slots stay
     * null for a null context. If reading the MAC throws, the device id is kept and only the
     * second slot is null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void applicationOnCreate(Application app) {
        // Pre-initialises Umeng as its preInit signature takes it: a manifest meta-data value is
        // the app key and DeviceInfo.getDeviceKey() is the channel.
        UMConfigure.preInit(app,
                DeviceUtils.getMetaData(app, HexDecryptUtils.decrypt(new byte[]{}, 20)),
                DeviceInfo.getDeviceKey());
    }

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    @Override
    public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean init(Context context) {
        // The guard makes initAnalytics run only on the first call, while later calls still return
        // true. The lifecycle methods below stay silent until this has run.
        if (!this.inited) {
            UmengEventTracker.initAnalytics(context);
        }
        this.inited = true;
        return true;
    }

    @Override
    public void onCreate(Activity mainActivity) {
    }

    @Override
    public void onResume(Activity mainActivity) {
        if (this.inited) {
            MobclickAgent.onResume(mainActivity);
        }
    }

    @Override
    public void onPause(Activity mainActivity) {
        if (this.inited) {
            MobclickAgent.onPause(mainActivity);
        }
    }

    @Override
    public void onDestroy(Activity mainActivity) {
        if (this.inited) {
            // onKillProcess lets Umeng save its pending data before the process ends.
            MobclickAgent.onKillProcess(mainActivity);
        }
    }

    @Override
    public void event(Context context, String key, String value) {
        // Wraps the single pair in a one-entry map so that it follows the same path as the
        // map-based event overload.
        HashMap<String, String> map = new HashMap();
        map.put(key, value);
        event(context, key, map);
    }

    @Override
    public void event(Context context, String key) {
        // The cast picks the HashMap overload of event, so a bare event goes through the same
        // parameter building as the others.
        event(context, key, (HashMap) null);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void profileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void startLevel(String levelName) {
        UMGameAgent.startLevel(levelName);
    }

    @Override
    public void failLevel(String levelName, String cause) {
        UMGameAgent.failLevel(levelName);
    }

    @Override
    public void finishLevel(String levelName, String level) {
        UMGameAgent.finishLevel(levelName);
    }

    @Override
    public void event(Context context, String event, HashMap<String, String> parameters) {
        // The caller's map is turned into the map that is actually sent, and that map is logged
        // before it goes out.
        HashMap data = UmengEventTracker.buildDeviceParams(parameters);
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 136) + event + Base64DecryptUtils.decrypt(new byte[]{}, 203) + data);
        String obj;
        // For this one event, the value under the matched key is sent as an integer instead
        if (TextUtils.equals(event, HexDecryptUtils.decrypt(new byte[]{}, 139)) && data.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 89))) {
            try {
                // The key is removed before parseInt runs. If the value is null or not numeric,
                // the entry is dropped and the event is still sent without it.
                obj = (String) data.get(HexDecryptUtils.decrypt(new byte[]{}, 206));
                data.remove(HexDecryptUtils.decrypt(new byte[]{}, 102));
                data.put(Base64DecryptUtils.decrypt(new byte[]{}, 19), Integer.parseInt(obj));
            } catch (Throwable thr) {
                thr.printStackTrace();
            }
        }
        // An empty map is sent as null, so Umeng records the event with no attributes.
        if (data.size() == 0) {
            MobclickAgent.onEventObject(context, event, null);
        } else {
            MobclickAgent.onEventObject(context, event, data);
        }
    }

    @Override
    public void eventValue(Context context, String event, HashMap<String, String> parameters, int du) {
        MobclickAgent.onEventValue(context, event, parameters, du);
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void setDebugMode(boolean enabled) {
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    // Maps the caller's pay source to Umeng's range; anything outside it becomes 1
    private static int convertPayType(int mPayType) {
        // Example: source 5 becomes 25, source 120 becomes 70, and sources 0, 30 or 150 stay 1.
        int umPayType = 1;
        if (mPayType >= 1 && mPayType <= 29) {
            umPayType = mPayType + 20;
        } else if (mPayType >= 100 && mPayType < 150) {
            umPayType = mPayType + 50 - 100;
        }
        if (umPayType <= 0 || umPayType >= 100) {
            return 1;
        }
        return umPayType;
    }

    @Override
    public void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }

    @Override
    public void use(String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }

    @Override
    public void bonus(String item, int amount, double price, int trigger) {
        UMGameAgent.bonus(item, amount, price, trigger);
    }

    @Override
    public void bonus(double coin, int trigger) {
        UMGameAgent.bonus(coin, trigger);
    }

    @Override
    public void pay(double money, double coin, int source) {
        // Only the source is remapped; money and coin are passed on unchanged.
        UMGameAgent.pay(money, coin, convertPayType(source));
    }

    @Override
    public void pay(double money, String item, int amount, double price, int source) {
        UMGameAgent.pay(money, item, amount, price, convertPayType(source));
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }
}
