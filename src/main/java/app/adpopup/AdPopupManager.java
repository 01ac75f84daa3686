/*
 * Singleton that queues activation popups for ads and shows them one at a time while the
 * advertised app is installed. addPopup collects popups by ad id and, through a main-thread
 * handler, debounces a flush that moves them into DownloadTaskStore. processQueue then drains that
 * store on an executor thread, waiting for the exposure interval and a suitable focused activity
 * before posting displayPopup to the main thread. The flags running, paused and cancelled are
 * shared by that worker loop, the flush callback and the popup listener. A clicked popup opens the
 * app through the session store or an intent.
 */
package app.adpopup;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.popup.PopupController;
import app.intent.IntentHandlerFactory;
import app.lifecycle.ActivityTracker;
import app.session.SessionHandler;
import app.util.Logger;
import app.util.SdkGlobals;
import app.util.ThreadPools;
import app.util.ThreadUtils;
import app.core.util.AnalyticsReporter;
import app.util.reflect.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdPopupManager {


    /**
     * The instance, and with it the receiver registration in the constructor, is created when this
     * holder class is first used.
     */
    public static class InstanceHolder {
        public static final AdPopupManager INSTANCE = new AdPopupManager();

        public static AdPopupManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Keyed by package name, so a second ad for the same package replaces the first.
     */
    public final Map<String, BaseAdInfo> pendingAds = new HashMap<>();
    /**
     * Keyed by ad id, so a repeated ad replaces its entry. Filled by addPopup and emptied in
     * flushPopupQueue's onStart, which runs on an executor thread.
     */
    public final Map<Long, AdPopupInfo> pendingPopups = new HashMap<>();

    public final PopupHandler handler;

    /**
     * running keeps a second processQueue call from starting another loop. paused holds the loop
     * while a popup is shown and is cleared in onDismiss. cancelled is set by a flush that brought
     * new popups and makes the loop drop its current wait.
     */
    public boolean running;
    public boolean cancelled;
    public boolean paused;



    public SessionHandler popupStore;

    /**
     * Popup currently on screen, or null; replaced in displayPopup and cleared on dismiss.
     */
    public PopupController currentPopup;

    public AdPopupManager() {
        // Bound to the main looper, so the debounced flush messages from addPopup are handled on
        // the main thread.
        handler = new PopupHandler(Looper.getMainLooper(), this);
        popupStore = new SessionHandler(SdkGlobals.getAppContext());
        // installs of the apps that ad downloads started are caught here (PACKAGE_ADDED needs a registered receiver)
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        // Without an application context no receiver is registered, so installs are not caught
        // here.
        if (SdkGlobals.getAppContext() != null) {
            SdkGlobals.getAppContext().registerReceiver(new PackageAddedReceiver(), packageFilter);
        }
    }




    public static AdPopupManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Starts the loop with no callback, so nothing is moved from pendingPopups first.
     */
    public void startQueue() {
        Callback noop = null;
        processQueue(noop);
    }



    /**
     * onStart runs on the executor thread before the running check, so it runs even when a loop is
     * already active. onEnd runs when that call finishes, either at once or after the store is
     * drained.
     */
    public interface Callback {
        void onEnd();
        void onStart();
    }

    // Works through the queued popups one at a time on a worker thread; the callback may be null.
    public void processQueue(final Callback callback
    ) {
        ThreadPools.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
                // Only one loop drains the store. A call made while it runs returns after its
                // callbacks, and the running loop picks up whatever onStart saved.
                if (running) {
                    if (callback != null) {
                        callback.onEnd();
                    }
                    return;
                }
                running = true;

                while (!DownloadTaskStore.isQueueEmpty()) {
                    // While a popup is on screen the loop polls every 300 ms without touching the
                    // store.
                    if (paused) {
                        try {
                            Thread.sleep(300);
                        } catch (Exception ex) {
                            String msg = ex.getMessage();
                            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 41), msg);
                        }
                        continue;
                    }

                    final AdPopupInfo popupInfo = DownloadTaskStore.getFirstTask();
                    // A null first task clears the whole store rather than looping on it.
                    if (popupInfo == null) {
                        DownloadTaskStore.clearTasks();
                        continue;
                    }

                    long now = System.currentTimeMillis();
                    // Popups that are no longer ready, because the install cache window has passed
                    // or the app is not installed, fall through to removal at the bottom.
                    if (isPopupReady(popupInfo, now)) {
                        long interval = popupInfo.getPopExposedIntervalTime();
                        long savedTime = DownloadTaskStore.getSavedTime();
                        // Example: interval 10000, savedTime 95000 and now 100000 give elapsed
                        // 5000. If the popup is still ready at 110000 the loop sleeps 5000,
                        // otherwise it drops the task. savedTime can lie in the future after
                        // onShow, which makes elapsed negative and the sleep longer.
                        long elapsed = now - savedTime;
                        if (elapsed < interval) {
                            if (isPopupReady(popupInfo, now + interval)) {
                                try {
                                    Thread.sleep(interval - elapsed);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // No longer showable once the interval has passed, drop it
                                DownloadTaskStore.removeTask(popupInfo);
                                continue;
                            }
                        }

                        // Wait until the popup can be shown over a focused activity
                        while (!cancelled) {
                            Activity top = ActivityTracker.getInstance().getCurrentActivity();
                            // The loop moves on only once the top activity has focus and either
                            // popScene is non-zero or that activity's class matches
                            // activityClassName; otherwise it polls every 300 ms.
                            if (top == null || !top.hasWindowFocus() || !isBlocked(popupInfo)) {
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    String msg = e.getMessage();
                                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 162), msg);
                                }
                            } else {
                                break;
                            }
                        }
                        // Set by a flush that added popups; the flag is reset and the loop starts
                        // again from whatever task is now first in the store.
                        if (cancelled) {
                            cancelled = false;
                            continue;
                        }

                        // Readiness is checked again because the waits above may have outlasted
                        // the install cache window.
                        if (isPopupReady(popupInfo, System.currentTimeMillis())) {
                            // paused is set before posting so the loop does not take the same task
                            // again before the listener runs. The continue leaves the task in the
                            // store; onShow removes it.
                            paused = true;
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    displayPopup(popupInfo, ActivatePopupStyleType.typeOf(popupInfo.getPopStyle()), System.currentTimeMillis());
                                }
                            });
                            continue;
                        }
                    }

                    DownloadTaskStore.removeTask(popupInfo);
                }

                // Reset so a later processQueue call can start a new loop.
                running = false;
                if (callback != null) {
                    callback.onEnd();
                }
            }
        });
    }

    /**
     * Does nothing when no popup is shown.
     */
    public final void dismissPopup() {
        PopupController popup = this.currentPopup;
        if (popup != null) {
            popup.dismiss();
            currentPopup = null;
        }
    }

    /**
     * Runs on the main thread. It reports the display attempt, using a mode chosen by whether the
     * current activity matches activityClassName, closes any popup still showing and shows a new
     * one from the style's factory. time is reused in every report the listener sends.
     */
    public final void displayPopup(final AdPopupInfo popupInfo, final ActivatePopupStyleType style, final long time) {
        String eventCode = HexDecryptUtils.decrypt(new byte[]{}, 173);
        String displayMode = isTopActivity(popupInfo) ? HexDecryptUtils.decrypt(new byte[]{}, 10) : Base64DecryptUtils.decrypt(new byte[]{}, 12);
        AnalyticsReporter.reportSimple(popupInfo.getUpId(), eventCode, displayMode, time, "");
        dismissPopup();

        currentPopup = style.create();
        currentPopup.show(popupInfo, new PopupController.PopupListener() {
            @Override
            public void onDismiss() {
                // Releases the held queue loop. The saved time becomes the dismissal time, written
                // on the executor thread, so the next popup's interval counts from when this one
                // closed.
                paused = false;
                currentPopup = null;
                String eventCode = HexDecryptUtils.decrypt(new byte[]{}, 99);
                String status = Base64DecryptUtils.decrypt(new byte[]{}, 45);
                AnalyticsReporter.reportSimple(popupInfo.getUpId(), eventCode, status, time, "");
                ThreadPools.EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadTaskStore.setSavedTime(System.currentTimeMillis());
                    }
                });
            }

            @Override
            public void onClick(View container) {
                String eventCode = HexDecryptUtils.decrypt(new byte[]{}, 7);
                String userAction = Base64DecryptUtils.decrypt(new byte[]{}, 217);
                AnalyticsReporter.reportSimple(popupInfo.getUpId(), eventCode, userAction, time, "");
                // The popup is closed before the app is opened through recordPopupIfNew.
                dismissPopup();
                recordPopupIfNew(popupInfo);
            }

            @Override
            public void onShow() {
                String eventCode = Base64DecryptUtils.decrypt(new byte[]{}, 103);
                String eventType = style == ActivatePopupStyleType.POPUP_A ?
                        Base64DecryptUtils.decrypt(new byte[]{}, 173) : Base64DecryptUtils.decrypt(new byte[]{}, 132);
                AnalyticsReporter.reportSimple(popupInfo.getUpId(), eventCode, eventType, time, "");
                ThreadPools.EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the task here means a shown popup is not taken from the store
                        // again. The saved time of now plus the exposure time pushes the start of
                        // the next interval forward.
                        DownloadTaskStore.removeTask(popupInfo);
                        DownloadTaskStore.setSavedTime(System.currentTimeMillis() + popupInfo.getPopExposedTime());
                    }
                });
            }

            @Override
            public void onClose(View container) {
                // Only dismisses; paused is cleared only in onDismiss, so the queue stays held
                // until the controller calls it.
                dismissPopup();
            }
        });
    }

    /**
     * popupStore gets the validation info, package and deeplink first; only when it returns false
     * is the deeplink or package opened directly. Any Throwable is logged and swallowed so it
     * never reaches the popup listener.
     */
    public final void recordPopupIfNew(AdPopupInfo info) {
        try {
            String deeplink = info.getDeeplink();
            String packageName = info.getPackageName();
            String validationInfo = info.getValidationInfo();

            if (popupStore.handle(validationInfo, packageName, deeplink)) {
                return;
            }

            // Fall back to opening the app directly
            IntentHandlerFactory.create().openIntent(SdkGlobals.getApplication(), deeplink, packageName);

        } catch (Throwable e) {
            String tag = HexDecryptUtils.decrypt(new byte[]{}, 202);
            String message = HexDecryptUtils.decrypt(new byte[]{}, 134);
            Logger.errorWithThrowable(tag, message, e);
        }
    }

    public BaseAdInfo removePendingAd(String packageName) {
        // Returns null when no ad is stored for the package.
        return pendingAds.remove(packageName);
    }

    public void addPendingAd(BaseAdInfo ad) {
        // Null ads and ads without a package name are ignored, since the package is the map key.
        if (ad == null) return;
        String pkg = ad.getPackageName();
        if (TextUtils.isEmpty(pkg)) return;
        pendingAds.put(pkg, ad);
    }

    public void addPopup(BaseAdInfo ad, long timestamp) {
        // Only ads flagged for popup activation and with parameters are queued.
        if (ad != null && ad.isPopupActivate()) {
            AdPopupInfo popupInfo = AdPopupInfo.fromAdInfo(ad, timestamp);
            if (popupInfo == null) return;
            pendingPopups.put(popupInfo.getAdId(), popupInfo);
            // Each call cancels any pending flush message and posts a new one 300 ms later, so a
            // burst of ads leads to a single flush after the last one.
            handler.removeMessages(1001);
            handler.sendEmptyMessageDelayed(1001, 300L);
        }
    }

    public final boolean isTopActivity(AdPopupInfo info) {
        Activity top = ActivityTracker.getInstance().getCurrentActivity();
        return top != null && TextUtils.equals(info.getActivityClassName(), top.getClass().getName());
    }

    // Ready while the install cache time has not run out and the app is installed
    public final boolean isPopupReady(AdPopupInfo info, long now) {
        if (isIntervalElapsed(info, now)) {
            return false;
        }
        String pkg = info.getPackageName();
        return DeviceInfo.isPackageInstalled(SdkGlobals.getApplication(), pkg);
    }

    /**
     * Example: an instance created at 1000 with an install cache time of 600 counts as elapsed
     * from now 1600 on.
     */
    public final boolean isIntervalElapsed(AdPopupInfo info, long now) {
        long created = info.getCreateTime();
        long interval = info.getInstallCacheTime();
        return now - created >= interval;
    }

    /**
     * True when popScene is non-zero or the current activity is the one named in
     * activityClassName; the queue shows a popup only while this holds.
     */
    public final boolean isBlocked(AdPopupInfo info) {
        return info.getPopScene() != 0 || isTopActivity(info);
    }

    /**
     * onStart moves every non-null pending popup into DownloadTaskStore and empties the map.
     * Because it runs before the running check, this also works while a loop is already active.
     */
    public final void flushPopupQueue() {
        processQueue(new Callback() {
            @Override
            public void onStart() {

                List<AdPopupInfo> readyList = new ArrayList<>();
                Iterator<Map.Entry<Long, AdPopupInfo>> iter = pendingPopups.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Long, AdPopupInfo> entry = iter.next();
                    AdPopupInfo info = entry.getValue();
                    if (info == null) {
                        continue;
                    }
                    readyList.add(info);
                }
                pendingPopups.clear();
                // cancelled is set only when something was moved, so an active loop abandons its
                // wait and re-reads the store.
                cancelled = !readyList.isEmpty();
                DownloadTaskStore.saveTasks(readyList,true);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Holds the manager weakly and ignores messages once it is gone. Only message 1001 is handled;
     * it triggers flushPopupQueue, whose work then runs on the executor.
     */
    public static class PopupHandler extends Handler {
        public WeakReference<AdPopupManager> ownerRef;

        public PopupHandler(Looper looper, AdPopupManager owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef == null) {
                return;
            }
            final AdPopupManager manager = ownerRef.get();
            if (manager == null) {
                return;
            }
            switch (msg.what) {
                case 1001:
                    manager.flushPopupQueue();
                    break;
                default:
                    break;
            }
        }
    }


}
