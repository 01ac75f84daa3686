// Stand-in for the Unity engine's player view (the engine is a host program, not rebuilt here).
// It is an empty view that the activity holds as its content; UnitySendMessage, the engine's way of
// receiving answers from Java, writes each message to the log under the tag "Unity" so that a run can read it.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }

    public void destroy() {
        removeAllViews();
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }
}
