package analytics.core;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.asset.util.MmkvStore;
import app.lifecycle.core.SdkManager;
import app.sdk.report.core.config.AdReporter;
import app.stats.report.ReportManager;

import java.util.HashMap;

/**
 * AnalyticsManager's hand-off to the event reporters: starts the ad event reporter (AdReporter) with the
 * analytics init, gives it the key behaviour events and the host's activity changes, and keeps the active flag
 * where AnalyticsManager.getActiveFlag reads it. The key behaviour events also go to the conversion reporter
 * (ReportManager), which starts its clock and timer with the first event its rules see.
 */
public final class TrackingFacade {
    private static final TrackingFacade SHARED = new TrackingFacade();

    public static TrackingFacade shared() {
        return SHARED;
    }

    public void init() {
        AdReporter.getInstance().init(AnalyticsManager.getInstance().getApplication());
    }

    public void event(String eventName, HashMap<String, String> params) {
        AdReporter.getInstance().report(eventName, new HashMap<String, Object>(params));
        ReportManager.getInstance().reportEvent(eventName, params);
    }

    /** The host's activity was created: a launch from the stopped state. */
    public void notifyStopped() {
        AdReporter.getInstance().recordLaunch();
    }

    public void notifyResumed() {
        Activity activity = SdkManager.getInstance().getActivity();
        if (activity != null) {
            AdReporter.getInstance().onActivityResumed(activity);
        }
    }

    public void notifyPaused() {
        Activity activity = SdkManager.getInstance().getActivity();
        if (activity != null) {
            AdReporter.getInstance().onActivityPaused(activity);
        }
    }

    public void trackActivity(Activity activity) {
        AdReporter.getInstance().flushDb();
    }

    public void storeInt(int activeFlag) {
        MmkvStore.putInt(Base64DecryptUtils.decrypt(new byte[0], 42), activeFlag);
    }
}
