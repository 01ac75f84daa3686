package ads.core;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.ad.nativead.data.BaseAdData;

/**
 * The host side of the ads: one full-size layer per layout key on the activity in front, into
 * which ad views are attached, and the {@link AdViewListener} the loaders and views are given.
 */
public class AdManager2 {
    private static final AdManager2 instance = new AdManager2();
    private final Map<String, FrameLayout> layouts = new HashMap<>();

    public static AdManager2 getSingleton() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return AdManager.getInstance().currentActivity;
    }

    public Application getApplication() {
        return AdManager.getInstance().application;
    }

    public AdInfo findAdByKey(String key) {
        return AdManager.getInstance().getAd(key);
    }

    public AdInfo getAdById(int id) {
        return AdManager.getInstance().getAdById(id);
    }

    public BaseAdData fetchAdSource(AdInfo adInfo) {
        return adInfo == null ? null : adInfo.adData;
    }

    public BaseAdData getLoadedAd(String key) {
        return AdRegistry.obtain().lookupAd(key);
    }

    /** Loads the ads of every kept placement (called before the exit screen so its ad is at hand). */
    public void invokeStaticInit() {
        AdManager.getInstance().refresh();
    }

    /** The layer of a layout key on the current activity, made and added on first use. */
    public FrameLayout getAdLayout(String key) {
        Activity activity = getCurrentActivity();
        FrameLayout layout = layouts.get(key);
        if (layout != null && layout.getContext() == activity && layout.getParent() != null) {
            return layout;
        }
        if (activity == null) {
            return null;
        }
        layout = new FrameLayout(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        layouts.put(key, layout);
        return layout;
    }

    public void addAdView(View view, String key) {
        FrameLayout layout = getAdLayout(key);
        if (layout == null) return;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.addView(view);
    }

    /** Takes the ad views of a key off the screen. */
    public void dismissAd(String key) {
        FrameLayout layout = layouts.remove(key);
        if (layout == null) return;
        layout.removeAllViews();
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    /** The host contract for one ad: views go into the layer of their key on the current activity. */
    public AdViewListener createAdListener(final AdInfo adInfo) {
        return new AdViewListener() {
            @Override
            public void attachView(View view, String key) {
                addAdView(view, key != null ? key : adInfo.getAdTag());
            }

            @Override
            public Activity getActivity() {
                return getCurrentActivity();
            }
        };
    }
}
