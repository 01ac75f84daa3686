/*
 * Finds the Activity that hosts a view and checks whether an Activity can still be used.
 * isActivityFinishing, isInvalid and isFinishingOrDestroyed all delegate to isUnavailable, so the
 * four checks give identical results.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class ActivityUtils {
    /**
     * Walks up the view hierarchy and returns the first view's context that is itself an Activity.
     * It returns null for a null view, or when a parent is not a View, as at the root of the
     * hierarchy.
     */
    public static Activity getActivity(View view) {
        while (null != view) {
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            return null;
        }
        return null;
    }

    public static boolean isUnavailable(Activity activity) {
        return (null == activity) || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return isUnavailable(activity);
    }

    public static boolean isInvalid(Activity activity) {
        return isUnavailable(activity);
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        return isUnavailable(activity);
    }
}
