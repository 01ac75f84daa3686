/*
 * Callback interface supplying ad agents an Activity and a view-attach hook.
 */
package ads.core;

import android.app.Activity;
import android.view.View;

/**
 * 广告View监听
 */

public interface AdViewListener {
    void attachView(View view, String bashPath);
    Activity getActivity();
}
