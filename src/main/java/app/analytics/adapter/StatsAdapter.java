package app.analytics.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * An analytics plugin (Umeng, ...) that com.t.ar.RAXR hands events to.
 * A plugin overrides what its SDK supports; the rest does nothing.
 */
public abstract class StatsAdapter {
    public void applicationOnCreate(Application app) {}
    public void applicationAttachBaseContext(Application app) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public boolean init(Context context) { return false; }
    public void onCreate(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onDestroy(Activity activity) {}
    public void event(Context context, String key) {}
    public void event(Context context, String key, String value) {}
    public void event(Context context, String event, HashMap<String, String> parameters) {}
    public void eventValue(Context context, String event, HashMap<String, String> parameters, int value) {}
    public void onPageStart(String pageName) {}
    public void onPageEnd(String pageName) {}
    public void profileSignIn(String userId) {}
    public void profileSignIn(String provider, String userId) {}
    public void profileSignOff() {}
    public void startLevel(String levelName) {}
    public void failLevel(String levelName, String cause) {}
    public void finishLevel(String levelName, String level) {}
    public void setFirstLaunchEvent(Context context, List<String> list) {}
    public void setDebugMode(boolean enabled) {}
    public void setOpenGLContext(GL10 gl) {}
    public void buy(String item, int amount, double price) {}
    public void use(String item, int amount, double price) {}
    public void bonus(String item, int amount, double price, int trigger) {}
    public void bonus(double coin, int trigger) {}
    public void pay(double money, double coin, int source) {}
    public void pay(double money, String item, int amount, double price, int source) {}
    public void setPlayerLevel(int level) {}
}
