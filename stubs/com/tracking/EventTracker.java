// Stand-in for the conversion-tracking SDK that ReportManager hands a confirmed conversion to (the SDK is not
// in the project). It logs each event so that a run can read it.
package com.tracking;

import android.util.Log;

import java.util.HashMap;

public class EventTracker {
    public static void trackEvents(String name, HashMap<String, Object> params) {
        Log.i("EventTracker", name + " " + params);
    }
}
