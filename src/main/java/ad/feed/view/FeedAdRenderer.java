/*
 * Renders a feed video ad and tracks its lifetime. createView inflates a layout, wires its video
 * view to click, close and playback callbacks, and reports a view event. bind stores the activity,
 * container and listener, and registers activity lifecycle callbacks when the ad is a video ad or
 * no ad info is set yet. It also posts an exposure check to the main thread, which ends in
 * notifyShown. Closing from the video view clears the container, reports a close event and calls
 * release, which also runs when the bound activity is destroyed.
 */
package ad.feed.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import app.lifecycle.ActivityTracker;
import ad.event.AdMonitorReporter;
import ad.click.download.AdClickHandler;
import ad.timer.ExposureChecker;
import app.util.Logger;
import app.util.SdkGlobals;
import app.util.ResourceIds;
import app.util.ViewUtils;
import app.core.util.AnalyticsReporter;

public class FeedAdRenderer {

	/**
	 * Set by registerLifecycle before it registers anything, so callbacks are added at most once
	 * per instance; release does not reset it.
	 */
	public boolean registered = false;

	/**
	 * The same reporter is passed to clickHandler, so click-side and view-side events go through
	 * one object.
	 */
	public AdMonitorReporter<BaseAdInfo> eventReporter;

	public ExposureChecker exposureTask;
	public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
	public BaseAdInfo adInfo;
	public Activity activity;
	public ViewGroup container;
	public FeedAd.FeedInteractionListener interactionListener;
	public AdClickHandler<BaseAdInfo> clickHandler;
	/**
	 * Main-looper handler, so the exposure check posted by bind runs on the UI thread.
	 */
	public Handler mainHandler;

	public EventRecordFrameLayout eventLayout;
	public View adView;
	public FeedVideoView videoView;
	/**
	 * Kept so that a mute value set before createView is applied when bindVideoView builds the
	 * video view.
	 */
	public boolean videoMute = true;

	public FeedAdRenderer() {
		Context context = SdkGlobals.getAppContext();
		eventReporter = new AdMonitorReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 13));
		clickHandler = new AdClickHandler<>(context, eventReporter);
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public final void registerLifecycle() {
		// 只注册一次。
		if (registered) {
			return;
		}
		// 仅在广告为视频广告（或广告信息尚未设置）时才注册生命周期，否则当前广告视图不需要生命周期管理，不注册
		if (adInfo != null && !adInfo.isVideoAd()) {
			return;
		}
		// The flag is set before the Application check, so a missing Application is not retried on
		// later calls.
		registered = true;
		Application application = SdkGlobals.getApplication();
		if (application == null) {
			Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 158));
			return;
		}
		// 保存当前activity的类名，用于后续对activity生命周期进行判断
		final String activityName = activity.getClass().getCanonicalName();
		// unregisterLifecycle nulls this field, so a later registration builds a fresh callback
		// object.
		if (lifecycleCallbacks == null) {
			lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity activity) {

				}

				@Override
				public void onActivityResumed(Activity activity) {
					// videoView is null until createView has run, so lifecycle events arriving
					// before that are ignored.
					if (videoView == null) {
						return;
					}
					// 绑定的activity进入resume状态且为视频广告时恢复播放
					if (adInfo.isVideoAd() && TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
						// activity名称与绑定时相同
						videoView.l();
					}
				}

				@Override
				public void onActivityPaused(Activity activity) {
					if (videoView == null) {
						return;
					}
					// 绑定的activity进入pause状态且为视频广告时暂停播放
					if (adInfo.isVideoAd() && TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
						// activity名称与绑定时相同
						videoView.i();
					}
				}

				@Override
				public void onActivityStopped(Activity activity) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					if (!TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
						// activity名称与绑定时不同
						return;
					}
					// release unregisters this callback, so no further events arrive for the
					// destroyed activity.
					release();
				}
			};
		}
		application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	/**
	 * Only CLICK goes through reportAsync, with the touch info gathered by eventLayout; every
	 * other event is reported with the ad info alone.
	 */
	public final void trackEvent(AdEvent event) {
		Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 175), new Object[]{});
		if (event == AdEvent.CLICK) {
			eventReporter.reportAsync(event, adInfo, eventLayout.getViewEventInfo());
		} else {
			eventReporter.report(event, adInfo);
		}
	}

	/**
	 * Fields are stored before registerLifecycle because it reads adInfo and activity; the
	 * exposure checker is then built around the same container.
	 */
	public void bind(Activity activity, ViewGroup container, BaseAdInfo adInfo, FeedAd.FeedInteractionListener listener) {
		Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 89), adInfo == null ? "" : adInfo.getUpId());
		this.adInfo = adInfo;
		this.activity = activity;
		this.container = container;
		this.interactionListener = listener;
		registerLifecycle();

		exposureTask = new ExposureChecker(mainHandler, container, new ExposureChecker.ExposureListener() {
			@Override
			public void onAdShow() {
				notifyShown();
			}
		});
		mainHandler.removeCallbacks(exposureTask);
		mainHandler.post(exposureTask);
	}

	/**
	 * If wiring throws, render failure is reported but whatever adView holds is still returned,
	 * either null or a partly wired view.
	 */
	public View createView(BaseAdInfo adInfo) {
		if (adInfo == null) {
			Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 15));
			notifyRenderFail();
			return null;
		}
		try {
			this.adInfo = adInfo;
			// The launch activity is the tracker's top activity, which need not be the activity
			// given to bind.
			this.adInfo.setLaunchActivity(ActivityTracker.getInstance().getTopActivity());
			bindVideoView();
			// VIEW is reported only after the video view is fully wired; an exception above skips
			// it.
			trackEvent(AdEvent.VIEW);
		} catch (Exception e) {
			Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 65), e);
			notifyRenderFail();
		}
		return adView;
	}

	public final void bindVideoView() {
		// Inflated with the application context rather than the bound activity; a failed lookup or
		// cast here ends up in createView's catch.
		adView = ViewUtils.inflate(SdkGlobals.getAppContext(), ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 205)));
		eventLayout = (EventRecordFrameLayout) ViewUtils.findView(adView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 100)));
		videoView = (FeedVideoView) ViewUtils.findView(adView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 181)));
		videoView.setVideoMute(videoMute);
		videoView.a(adInfo);
		videoView.setInteractionListener(new FeedVideoView.f() {
			@Override
			public void a(View view) {
				ClickAreaType clickArea = ViewUtils.getClickAreaType(view);
				// A click rejected by canClick produces no report and no listener call.
				if (!clickHandler.canClick(adInfo, clickArea)) {
					return;
				}
				Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 70));
				// The click handler runs first, then the CLICK report, then the app's listener.
				clickHandler.onClick(adInfo, clickArea);
				trackEvent(AdEvent.CLICK);
				if (interactionListener != null) {
					interactionListener.onAdClick();
				}
			}

			@Override
			public void a() {
				handleClose();
			}

			@Override
			public void onVideoStart() {
				if (interactionListener != null) {
					interactionListener.onVideoStart();
				}
			}

			@Override
			public void onVideoResume() {
				if (interactionListener != null) {
					interactionListener.onVideoResume();
				}
			}

			@Override
			public void onVideoPause() {
				if (interactionListener != null) {
					interactionListener.onVideoPause();
				}
			}
		});
	}

	public final void handleClose() {
		Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 51));
		// 优先调用用户自定义监听器
		if (interactionListener != null) {
			interactionListener.onAdClosed();
		}
		// 广告关闭后，清空容器同时内部进行释放
		if (container != null) {
			container.removeAllViews();
		}
		trackEvent(AdEvent.CLOSE);
		release();
	}

	/**
	 * Called from handleClose and from the destroyed callback; because it unregisters the
	 * callbacks, a close followed by the activity's destruction releases only once. videoView and
	 * adInfo are left in place.
	 */
	public void release() {
		if (clickHandler != null) {
			clickHandler.unregisterReceivers();
		}
		if (exposureTask != null) {
			mainHandler.removeCallbacks(exposureTask);
		}
		unregisterLifecycle();
		activity = null;
	}

	/**
	 * Applies the value to the live video view if there is one and stores it for views created
	 * later.
	 */
	public void setVideoMute2(boolean mute) {
		if (videoView != null) {
			videoView.setVideoMute(mute);
		}
		videoMute = mute;
	}

	public final void notifyRenderFail() {
		Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 144));
		if (interactionListener != null) {
			// Every render failure, whether from null ad info or an exception, is reported with
			// the single 3001 code and message.
			interactionListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
		}
	}

	public final void notifyShown() {
		Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 221));
		if (interactionListener != null) {
			interactionListener.onAdShow();
		}
		// Requires adInfo to be non-null when the exposure check fires, since its up id is read
		// without a check.
		AnalyticsReporter.reportAd(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 211), System.currentTimeMillis(), "");
	}

	public void unregisterLifecycle() {
		Application application = SdkGlobals.getApplication();
		if (application == null) {
			Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 71));
			return;
		}
		// Nulling the field after unregistering makes a second call do nothing.
		if (lifecycleCallbacks != null) {
			application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
			lifecycleCallbacks = null;
		}
	}
}
