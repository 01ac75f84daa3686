package com.t.ar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.analytics.adapter.StatsAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Analytics dispatcher: hands each event to every registered StatsAdapter plugin.
 * Common parameters (trackCommonParameter), the account id and the custom parameters go along with every event;
 * the application and activity lifecycle calls reach the plugins too.
 */
public class RAXR {
    private static RAXR instance;
    private final List<StatsAdapter> adapters = new CopyOnWriteArrayList<>();
    private final Map<String, String> commonParameters = new ConcurrentHashMap<>();
    private volatile String customParameter;
    private volatile String accountId;
    private volatile Context context;
    private volatile Application application;

    public static synchronized RAXR getInstance() {
        if (instance == null) {
            instance = new RAXR();
        }
        return instance;
    }

    /** Registers a plugin and initialises it with the context events are sent with. */
    public void registerAdapter(Context context, StatsAdapter adapter) {
        this.context = context;
        if (application != null) adapter.applicationOnCreate(application);
        adapter.init(context);
        adapters.add(adapter);
    }

    public void applicationOnCreate(Application app) {
        this.application = app;
        for (StatsAdapter a : adapters) a.applicationOnCreate(app);
    }

    public void onResume(Activity activity) {
        for (StatsAdapter a : adapters) a.onResume(activity);
    }

    public void onPause(Activity activity) {
        for (StatsAdapter a : adapters) a.onPause(activity);
    }

    /** The event's parameters with the common ones, the account id and the custom parameters; map itself when none. */
    private HashMap<String, String> withCommon(HashMap<String, String> map) {
        HashMap<String, String> all = new HashMap<>(commonParameters);
        if (accountId != null) {
            all.put("accountId", accountId);
        }
        String custom = customParameter;
        if (custom != null) {
            try {
                JSONObject json = new JSONObject(custom);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    all.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                all.put("customParameter", custom);
            }
        }
        if (all.isEmpty()) {
            return map;
        }
        if (map != null) {
            all.putAll(map);
        }
        return all;
    }

    public void event(Context context, String eventId) {
        if (withCommon(null) == null) {
            for (StatsAdapter a : adapters) a.event(context, eventId);
        } else {
            event(context, eventId, new HashMap<String, String>());
        }
    }

    /** The (id, value) form: with common parameters it goes as the keyed form, the value under the event id. */
    public void event(Context context, String eventId, String value) {
        if (withCommon(null) == null) {
            for (StatsAdapter a : adapters) a.event(context, eventId, value);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put(eventId, value);
            event(context, eventId, map);
        }
    }

    public void event(Context context, String eventId, HashMap<String, String> map) {
        HashMap<String, String> all = withCommon(map);
        for (StatsAdapter a : adapters) a.event(context, eventId, all);
    }

    /** Event of an app id (pay reports): sent with the context the plugins were registered with. */
    public void event(String appId, String eventId, HashMap<String, String> map) {
        event(context, eventId, map);
    }

    public void eventValue(Context context, String eventId, HashMap<String, String> map, int value) {
        HashMap<String, String> all = withCommon(map);
        for (StatsAdapter a : adapters) a.eventValue(context, eventId, all, value);
    }

    public void pay(double money, double coin, int source) {
        for (StatsAdapter a : adapters) a.pay(money, coin, source);
    }

    public void pay(double money, String item, int amount, double price, int source) {
        for (StatsAdapter a : adapters) a.pay(money, item, amount, price, source);
    }

    public void bonus(double coin, int trigger) {
        for (StatsAdapter a : adapters) a.bonus(coin, trigger);
    }

    public void bonus(String item, int amount, double price, int trigger) {
        for (StatsAdapter a : adapters) a.bonus(item, amount, price, trigger);
    }

    public void buy(String item, int amount, double price) {
        for (StatsAdapter a : adapters) a.buy(item, amount, price);
    }

    public void use(String item, int amount, double price) {
        for (StatsAdapter a : adapters) a.use(item, amount, price);
    }

    public void startLevel(String level) {
        for (StatsAdapter a : adapters) a.startLevel(level);
    }

    public void failLevel(String level, String cause) {
        for (StatsAdapter a : adapters) a.failLevel(level, cause);
    }

    public void finishLevel(String level, String score) {
        for (StatsAdapter a : adapters) a.finishLevel(level, score);
    }

    public void profileSignIn(String userId) {
        for (StatsAdapter a : adapters) a.profileSignIn(userId);
    }

    public void profileSignIn(String provider, String userId) {
        for (StatsAdapter a : adapters) a.profileSignIn(provider, userId);
    }

    public void profileSignOff() {
        for (StatsAdapter a : adapters) a.profileSignOff();
    }

    /** The account events are tracked under. */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void onPageStart(String page) {
        for (StatsAdapter a : adapters) a.onPageStart(page);
    }

    public void onPageEnd(String page) {
        for (StatsAdapter a : adapters) a.onPageEnd(page);
    }

    public void setPlayerLevel(int level) {
        for (StatsAdapter a : adapters) a.setPlayerLevel(level);
    }

    public void setFirstLaunchEvent(Context context, List<String> list) {
        for (StatsAdapter a : adapters) a.setFirstLaunchEvent(context, list);
    }

    public void trackCommonParameter(Map<String, ?> params) {
        if (params == null) return;
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                commonParameters.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
    }

    /** The custom tracking parameter text (JSON) the game set last. */
    public void trackCustomParameter(String content) {
        this.customParameter = content;
    }
}
