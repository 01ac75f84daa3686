/*
 * Sends a single ad event, with an optional pass-back value, on the shared thread pool, without
 * tracking params or monitor URLs.
 */
package ad.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.util.ThreadPools;

public class AsyncEventTracker extends BaseAdTracker {

    public AsyncEventTracker(Context context, String trackName) {
        super(context, trackName);
    }

    public void trackAsync(AdEvent adEvent, String adPassBack) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The action is built on the pool thread, so actionName is read when the task
                // runs.
                AdAction adAction = newAdAction(actionName, adEvent, null, adPassBack);
                track2(adAction);
            }
        });
    }

}
