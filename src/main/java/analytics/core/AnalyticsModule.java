/*
 * Defines what every analytics module loaded by AnalyticsManager must provide: an init step, three
 * event overloads, activity lifecycle and result callbacks, and two pay overloads.
 */
package analytics.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AnalyticsModule {

    /**
     * 初始化模块
     */
    public abstract boolean init(Context application);

    // event
    public abstract void event(Context context, String eventId);
    public abstract void event(Context context, String eventId, String label);
    public abstract void event(Context context, String eventId, HashMap<String, String> map);
    /**
     * Empty by default, so subclasses override it only if they need it.
     */
    public void trackEvent(Context context, String eventId, HashMap<String, String> map) {

    }

    /**
     * AnalyticsManager calls these for each loaded module, in load order.
     */
    public abstract void onCreate(Activity activity);
    public abstract void onDestroy(Activity activity);

    public abstract void onPause(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void pay(double payId, double value, int type);
    public abstract void pay(double amount, String orderId, int productCount, double price, int chargeType);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
