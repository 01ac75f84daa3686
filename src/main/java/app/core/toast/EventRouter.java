package app.core.toast;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/** View helpers of the ad views and the mediation managers: event-bus unregistering, detaching a view or clearing a container, the activity check of the zoom view. */
public final class EventRouter {
    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static boolean isSupported(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static void detachView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void clearContainer(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
