// Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common, an AAR not served here).
// It sends nothing: each call is recorded in CALLS ("method:args") so a run can read what the adapter handed on.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    public static void onResume(Context context) { CALLS.add("onResume"); }
    public static void onPause(Context context) { CALLS.add("onPause"); }
    public static void onKillProcess(Context context) { CALLS.add("onKillProcess"); }
    public static void onPageStart(String page) { CALLS.add("onPageStart:" + page); }
    public static void onPageEnd(String page) { CALLS.add("onPageEnd:" + page); }
    public static void onProfileSignIn(String id) { CALLS.add("onProfileSignIn:" + id); }
    public static void onProfileSignIn(String provider, String id) { CALLS.add("onProfileSignIn:" + provider + "," + id); }
    public static void onProfileSignOff() { CALLS.add("onProfileSignOff"); }
    public static void onEventObject(Context context, String event, Map<String, Object> map) { CALLS.add("onEventObject:" + event + "," + map); }
    public static void onEventValue(Context context, String event, Map<String, String> map, int du) { CALLS.add("onEventValue:" + event + "," + map + "," + du); }
    public static void setFirstLaunchEvent(Context context, List<String> list) { CALLS.add("setFirstLaunchEvent:" + list); }
}
