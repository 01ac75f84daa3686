/*
 * Attaches a loaded ad to a host view, reports its clicks and exposures, and forwards both to the
 * interaction listener. bind stores the view and listener, installs the click listener, then posts
 * an exposure checker to a main-looper handler; when the checker reports the ad shown, a view
 * event is sent and the listener is notified. Both paths report against whatever adInfo holds at
 * that moment, so setAdInfo should come first. release stops pending exposure checks and
 * unregisters the click handler's receivers.
 */
package app.nativead.binding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.lifecycle.ActivityTracker;
import ad.click.download.AdClickHandler;
import ad.event.AdMonitorReporter;
import ad.timer.ExposureChecker;
import app.util.Logger;
import app.util.SdkGlobals;

public class NativeAdBinder {

    public BaseAdInfo adInfo;
    public AdClickHandler<BaseAdInfo> clickTracker;
    public NativeAd.NativeAdInteractionListener listener;
    public AdMonitorReporter<BaseAdInfo> eventReporter;
    public Handler handler;
    public ExposureChecker showTracker;
    public View view;

    public NativeAdBinder() {
        // Every helper uses the application context, and the click handler receives the same
        // reporter instance that sendEvent uses.
        Context context = SdkGlobals.getAppContext();
        eventReporter = new AdMonitorReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 211));
        clickTracker = new AdClickHandler<>(context, eventReporter);
        // The handler is tied to the main looper, so posted exposure checks run on the UI thread
        // whichever thread builds the binder.
        handler = new Handler(Looper.getMainLooper());
    }

    public final void sendEvent(AdEvent event) {
        Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 207), new Object[0]);
        eventReporter.report(event, adInfo);
    }

    public void bind(View hostView, NativeAd.NativeAdInteractionListener listener) {
        this.view = hostView;
        this.listener = listener;
        // This must run after view and listener are stored, because bindClickListener does nothing
        // when view is null.
        bindClickListener();

        showTracker = new ExposureChecker(handler, hostView, new ExposureChecker.ExposureListener() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    // The launch activity is recorded on the ad before notifyShown reports the
                    // view event with this same adInfo.
                    adInfo.setLaunchActivity(ActivityTracker.getInstance().getLaunchActivity());
                }

                notifyShown();
            }
        });

        handler.removeCallbacks(showTracker);
        // The checker is posted as a Runnable to the main handler; removeCallbacks first drops any
        // queued copy of this same runnable.
        handler.post(showTracker);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public final void bindClickListener() {
        if (view == null) {
            return;
        }

        view.requestFocus();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event is reported before the click is dispatched and before the
                // listener hears of it.
                sendEvent(AdEvent.CLICK);
                clickTracker.dispatchClick(adInfo);

                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    public void release() {
        if (clickTracker != null) {
            clickTracker.unregisterReceivers();
        }

        if (showTracker != null) {
            // Only queued exposure checks are removed; the listener and view stay referenced.
            handler.removeCallbacks(showTracker);
        }
    }

    public final void notifyShown() {
        sendEvent(AdEvent.VIEW);

        if (listener != null) {
            listener.onAdShow();
        }
    }
}
