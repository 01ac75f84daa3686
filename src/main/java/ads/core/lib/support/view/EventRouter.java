package ads.core.lib.support.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helper of the mediation managers: takes an ad container off the screen.
 */
public class EventRouter {

    public static void removeFromParent(View view) {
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
