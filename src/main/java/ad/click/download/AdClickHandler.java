/*
 * Routes ad clicks to an action: canClick and onClick classify the clicked area into a
 * ClickEventType and stop disabled clicks, and dispatchClick throttles accepted clicks before
 * running handleJump on an I/O executor. For an app-download ad, handleJump launches the app if it
 * is installed. Otherwise it registers receivers and either starts a download task, opens the URL
 * in one specific app, or falls back to the landing page. Any other ad tries its deeplink first
 * and then the landing page. handleJump stores the ad in the adInfo field, and DownloadCallback
 * and InstallReceiver later report their events against that field, so a newer click changes which
 * ad they report for. Receivers are registered lazily, one of each kind, and are unregistered
 * after a matching install or by unregisterReceivers.
 */
package ad.click.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.download.callback.DownloadListener2;
import app.download.callback.DownloadTask;
import app.download.callback.InstallManager;
import ad.event.AdMonitorReporter;
import app.intent.IntentHandlerFactory;
import app.adpopup.AdPopupManager;
import ad.tracker.AdExposureTracker;
import app.util.DirUtils;
import app.util.Logger;
import app.util.Md5Util;
import app.util.SdkGlobals;
import app.util.ThreadPools;
import app.util.ThreadUtils;
import app.session.SessionHandler;
import app.util.reflect.DeviceInfo;
import adsdk.core.base.common.lib.util.stream.FileUtils;

public class AdClickHandler<T extends BaseAdInfo> {
    public AdMonitorReporter<T> eventReporter;
    public InstallReceiver installReceiver;
    /**
     * Holds the download broadcast receiver from registerDownloadReceiver; it is reset to null
     * after a successful unregister so that a later call can register again.
     */
    public app.download.callback.InstallReceiver downloadReceiver;
    /**
     * Kept between calls so createDownloadTask can leave a running task alone or reinstall a
     * finished APK.
     */
    public DownloadTask downloadTask;
    /**
     * The ad last passed to handleJump. The callbacks and InstallReceiver read it when their
     * events arrive, not when they are registered.
     */
    public T adInfo;
    public SessionHandler deeplinkChecker;
    /**
     * Built with a null delegate, so the forwarding calls inside DownloadCallback do nothing
     * unless its callback field is set later.
     */
    public DownloadListener2 downloadCallback = new DownloadCallback(null);
    public Context context;

    public AdClickHandler(Context context, AdMonitorReporter<T> eventReporter) {
        // Only the application context is held, so this handler never keeps an Activity alive; the
        // passed context must not be null.
        this.context = context.getApplicationContext();
        this.eventReporter = eventReporter;
        deeplinkChecker = new SessionHandler(SdkGlobals.getAppContext());
    }

    /**
     * Returns false for a null ad or an area classified as CLICK_DISABLE, and true otherwise,
     * including when clickArea is null. It only logs and does not touch the ad or the throttle.
     */
    public boolean canClick(T adInfo, ClickAreaType clickArea) {
        ClickEventType clickEventType;
        String desc;
        String tag;
        if (adInfo == null) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 21));
            return false;
        }
        if (clickArea != null) {
            clickEventType = ClickEventType.typeOf(clickArea, adInfo);
            if (clickEventType == ClickEventType.CLICK_DISABLE) {
                // The log tag and message differ only by whether the ad is a download ad; the
                // result is the same.
                if (adInfo.isAppDownloadAd()) {
                    desc = HexDecryptUtils.decrypt(new byte[]{}, 202) + clickArea.getDescribe()
                            + HexDecryptUtils.decrypt(new byte[]{}, 144);
                    tag = HexDecryptUtils.decrypt(new byte[]{}, 157);
                } else {
                    desc = HexDecryptUtils.decrypt(new byte[]{}, 239) + clickArea.getDescribe()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 158);
                    tag = HexDecryptUtils.decrypt(new byte[]{}, 32);
                }
                Logger.debug(tag, desc);
                return false;
            }
        }
        return true;
    }

    /**
     * Same checks as canClick, but acting: a null ad only logs, a null area dispatches without
     * classifying, and a disabled area returns before dispatch.
     */
    public void onClick(T adInfo, ClickAreaType clickArea) {
        ClickEventType clickEventType;
        String desc;
        String tag;
        if (adInfo == null) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 251));
        } else if (clickArea == null) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 161));
            dispatchClick(adInfo);
        } else {
            clickEventType = ClickEventType.typeOf(clickArea, adInfo);
            if (clickEventType == ClickEventType.CLICK_DISABLE) {
                if (adInfo.isAppDownloadAd()) {
                    desc = Base64DecryptUtils.decrypt(new byte[]{}, 65) + clickArea.getDescribe()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 175);
                    tag = Base64DecryptUtils.decrypt(new byte[]{}, 227);
                } else {
                    desc = HexDecryptUtils.decrypt(new byte[]{}, 22) + clickArea.getDescribe()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 206);
                    tag = Base64DecryptUtils.decrypt(new byte[]{}, 117);
                }
                Logger.debug(tag, desc);
                return;
            }
            // This switch only logs. Any type not named here is still stored and dispatched below,
            // just without a log line.
            switch (clickEventType) {
                case CLICK_AUTO_DOWNLOAD:
                    desc = HexDecryptUtils.decrypt(new byte[]{}, 116) + clickArea.getDescribe()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 68);
                    tag = Base64DecryptUtils.decrypt(new byte[]{}, 103);
                    Logger.debug(tag, desc);
                    break;
                case CLICK_NO_AUTO_DOWNLOAD:
                    desc = HexDecryptUtils.decrypt(new byte[]{}, 59) + clickArea.getDescribe()
                            + HexDecryptUtils.decrypt(new byte[]{}, 152);
                    tag = Base64DecryptUtils.decrypt(new byte[]{}, 86);
                    Logger.debug(tag, desc);
                    break;
                case DEFAULT:
                    if (adInfo.isAppDownloadAd()) {
                        desc = Base64DecryptUtils.decrypt(new byte[]{}, 80) + clickArea.getDescribe()
                                + HexDecryptUtils.decrypt(new byte[]{}, 40);
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 107);
                    } else {
                        desc = Base64DecryptUtils.decrypt(new byte[]{}, 230) + clickArea.getDescribe()
                                + HexDecryptUtils.decrypt(new byte[]{}, 167);
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 243);
                    }
                    Logger.debug(tag, desc);
                    break;
            }
            // The type is written onto the ad object itself before dispatch, so the same object
            // carries it into handleJump.
            adInfo.setClickEventType(clickEventType);
            dispatchClick(adInfo);
        }

    }

    /**
     * The throttle is checked on the caller's thread before scheduling, so a rejected click never
     * reaches the executor; handleJump always runs on ThreadUtils.ioExecutor.
     */
    public void dispatchClick(final T adInfo) {
        if (!isClickAllowed()) {
            return;
        }
        ThreadUtils.ioExecutor.execute(new Runnable() {
            public void run() {
                handleJump(adInfo);
            }
        });
    }

    // Accepts at most one click per second.
    public final boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // The window is inclusive and rejected clicks don't move it. With the last accepted click
        // at 5000 ms, one at 5800 gives 800 <= 1000 and is dropped; one at 6001 gives 1001 and is
        // accepted, setting lastClickTime to 6001.
        if (currentTime - lastClickTime <= 1000L) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

    public final void handleJump(T adInfo) {
        if (adInfo == null) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 120));
            return;
        }
        // Must be set before any receiver or download starts, because their callbacks report
        // against this field.
        this.adInfo = adInfo;
        // Computed up front but used only by openH5Page at the end.
        boolean isInternalBrowser = TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 72), adInfo.getJumpTargetType());
        if (adInfo.isAppDownloadAd()) {
            if (DeviceInfo.isPackageInstalled(context, adInfo.getPackageName())) {
                // tryDeeplink can succeed even with an empty deeplink through deeplinkChecker, so
                // the success event is chosen by whether a deeplink was present.
                if (tryDeeplink(adInfo)) {
                    if (TextUtils.isEmpty(adInfo.getDeeplink())) {
                        eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
                        return;
                    } else {
                        eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                        return;
                    }
                } else {
                    // If the deeplink attempt fails on an installed app, the launch falls back to
                    // the package name, which reports its own start and result events.
                    launchAppByPackage(adInfo);
                    return;
                }
            }
            // Float-card data takes precedence. With empty float-card data and a non-empty landing
            // page URL, url becomes the landing page URL.
            String url = TextUtils.isEmpty(adInfo.getFloatCardData()) ? adInfo.getLandingPageUrl() : adInfo.getFloatCardData();
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 125),
                    (Base64DecryptUtils.decrypt(new byte[]{}, 237) + url) + Base64DecryptUtils.decrypt(new byte[]{}, 218));
            // Registered before the download-or-open choice, so an install that follows either
            // path is caught.
            registerInstallReceiver();
            if (TextUtils.isEmpty(url)) {
                // With no URL the ad downloads directly and returns without any H5 fallback.
                createDownloadTask(adInfo);
                return;
            }
            // Only the first registration's package name is kept while the receiver stays
            // registered.
            registerDownloadReceiver(adInfo.getPackageName());
            // If the in-app open is declined or throws, control falls through to openH5Page.
            if (openUrlInApp(url)) {
                return;
            }
        } else if (!TextUtils.isEmpty(adInfo.getDeeplink()) && tryDeeplink(adInfo)) {
            eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
            return;
        }
        openH5Page(adInfo, isInternalBrowser);
    }

    /**
     * First asks deeplinkChecker with the ad's validation info, package and deeplink. Only if it
     * declines does it open the deeplink through the intent handler. Any Throwable gives false,
     * which handleJump treats as a failed launch.
     */
    public final boolean tryDeeplink(BaseAdInfo adInfo) {
        try {
            String deeplink = adInfo.getDeeplink();
            if (!deeplinkChecker.handle(adInfo.getValidationInfo(), adInfo.getPackageName(), deeplink)) {
                return openDeeplink(adInfo.getDeeplink(), adInfo.getPackageName());
            }
            return true;
        } catch (Throwable t) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 86),
                    HexDecryptUtils.decrypt(new byte[]{}, 124), t);
            return false;
        }
    }

    /**
     * An empty landing page URL does nothing and reports no event. Non-network URLs, or the flag
     * from handleJump, go through openDeeplink with no package and its result is ignored; network
     * URLs open in WebViewActivity.
     */
    public final void openH5Page(T adInfo, boolean isInternalBrowser) {
        String url = adInfo.getLandingPageUrl();
        if (!TextUtils.isEmpty(url)) {
            eventReporter.report(AdEvent.APP_H5_LAUNCH_START, adInfo);
            if (!URLUtil.isNetworkUrl(url) || isInternalBrowser) {
                openDeeplink(adInfo.getLandingPageUrl(), null);
            } else {
                openLandingPage(context, adInfo);
            }
        }
    }

    /**
     * Starts at 0, so the first click always passes the throttle; only accepted clicks update it.
     */
    public long lastClickTime;

    public final void openLandingPage(Context context, T adInfo) {
        if (adInfo == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(adInfo.getLandingPageUrl())) { // no landing page
                return;
            }
            // Exposure is tracked under the ad id before the activity starts, and only that id,
            // not the ad object, is put into the intent.
            AdExposureTracker.track(adInfo.getId(), adInfo);
            Intent intent = new Intent(context, WebViewActivity.class);
            // NEW_TASK is needed because context is the application context, not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 168), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 123));
            context.startActivity(intent);
            Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 59));
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 233),
                    Base64DecryptUtils.decrypt(new byte[]{}, 56), e);
        }
    }

    /**
     * Reports the start event and then exactly one of success or failure. A null package name
     * counts as failure without trying a launch.
     */
    public final void launchAppByPackage(T adInfo) {
        eventReporter.report(AdEvent.APP_LAUNCH_START_PACKAGENAME, adInfo);
        if (adInfo.getPackageName() != null && DeviceInfo.launchApp(context, adInfo.getPackageName())) {
            eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
        } else {
            eventReporter.report(AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, adInfo);
        }
    }

    public final boolean openDeeplink(String url, String packageName) {
        Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 75), new Object[0]);
        // A new handler comes from the factory on each call, and its boolean is returned
        // unchanged.
        return IntentHandlerFactory.create().openIntent(context, url, packageName);
    }

    public final void registerInstallReceiver() {
        // The null check keeps one registration per handler; it stays registered until a matching
        // install or unregisterReceivers.
        if (installReceiver == null) {
            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 189));
            installFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 229));
            installFilter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 131));
            installReceiver = new InstallReceiver();
            context.registerReceiver(installReceiver, installFilter);
        }
    }

    public final void registerDownloadReceiver(String packageName) {
        // downloadCallback is non-null from construction, so in practice only the receiver's null
        // check limits this to one registration.
        if (downloadCallback != null && downloadReceiver == null) {
            IntentFilter downloadFilter = new IntentFilter();
            downloadFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 85));
            downloadReceiver = new app.download.callback.InstallReceiver(packageName);
            downloadReceiver.setListener(downloadCallback);
            context.registerReceiver(downloadReceiver, downloadFilter);
        }
    }

    public void unregisterDownloadReceiver() {
        try {
            if (downloadReceiver != null) {
                // The listener is detached before unregistering so no late broadcast reaches the
                // callback. The field is cleared only if unregisterReceiver does not throw.
                downloadReceiver.clearListener();
                context.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 158),
                    Base64DecryptUtils.decrypt(new byte[]{}, 198), e);
        }
    }

    /**
     * Both unregistrations share one try block, so an exception from the download receiver skips
     * the install receiver, which then stays registered and non-null.
     */
    public void unregisterReceivers() {
        try {
            if (downloadReceiver != null) {
                downloadReceiver.clearListener();
                context.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }

            if (installReceiver != null) {
                context.unregisterReceiver(installReceiver);
                installReceiver = null;
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 5));
        }
    }

    public final void createDownloadTask(T adInfo) {
        // A started task is left running. A stopped task that finished successfully with an APK
        // file is installed again instead of downloaded again. In every other case, including a
        // null task, a new one replaces it.
        if (downloadTask == null || !downloadTask.started) {
            if (downloadTask != null && downloadTask.status == DownloadManager.STATUS_SUCCESSFUL &&
                    FileUtils.isApkFile(downloadTask.filePath)) {
                downloadTask.installApk();
                return;
            }
            downloadTask = InstallManager.getInstance().getInstaller(context, adInfo, downloadCallback);
        }
    }

    /**
     * Returns null for null input; otherwise it returns whatever cloneByJson produces.
     */
    public final BaseAdInfo cloneInfo(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.cloneByJson();
    }

    public final boolean openUrlInApp(String url) {
        // All three must hold: a non-empty URL, one of the two scheme prefixes, and a minimum
        // version of the target app. Otherwise false is returned without trying.
        if (!TextUtils.isEmpty(url) && isSchemeUrl(url) && isSupportedVersion(context)) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                // Pins the intent to a single package, so only that app may handle the URL.
                intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 167));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.getApplicationContext().startActivity(intent);
                // True means only that startActivity did not throw; any exception is logged and
                // false is returned.
                return true;
            } catch (Exception e) {
                Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 95),
                        Base64DecryptUtils.decrypt(new byte[]{}, 236), e);
            }
        }
        return false;
    }

    public final boolean isSchemeUrl(String url) {
        // Expects a non-null url; openUrlInApp checks emptiness before calling this.
        return url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 15))
                || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 159));
    }

    public boolean isSupportedVersion(Context context) {
        // Compares one package's version code with a fixed minimum of 1914670; an equal version
        // passes.
        return DeviceInfo.getPackageVersionCode(context, HexDecryptUtils.decrypt(new byte[]{}, 200)) >= 1914670;
    }

    /**
     * Turns download and install events into ad events for the outer adInfo and forwards download
     * events to an optional delegate. onInstallStart, onInstallSuccess, onCancel and
     * onStatusChanged are not forwarded.
     */
    public class DownloadCallback implements DownloadListener2 {
        public DownloadListener2 callback;

        public DownloadCallback(DownloadListener2 callback) {
            this.callback = callback;
        }

        @Override
        public void onInstallStart() {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 78));
            eventReporter.report(AdEvent.APP_INSTALL_START, adInfo);
        }

        @Override
        public void onInstallSuccess() {
            // Only logs; the install-success event comes from InstallReceiver when the package is
            // actually added.
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 138));
        }

        @Override
        public void onStart(DownloadTask task) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 125));
            // The start time is set on the object returned by cloneInfo, not on adInfo, and that
            // object is queued even when it is null.
            BaseAdInfo info = cloneInfo(adInfo);
            if (info != null) {
                info.setDownloadStartTime(System.currentTimeMillis());
            }
            AdPopupManager.getInstance().addPendingAd(info);
            eventReporter.report(AdEvent.APP_START_DOWNLOAD, adInfo);
            if (callback != null) {
                callback.onStart(task);
            }
        }

        @Override
        public void onPaused(DownloadTask task) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 127));
            if (callback != null) {
                callback.onPaused(task);
            }
        }

        @Override
        public void onProgress(DownloadTask task, int percent) {
            Logger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 94), new Object[0]);
            if (callback != null) {
                callback.onProgress(task, percent);
            }
        }

        @Override
        public void onSuccess(DownloadTask task, String path) {
            Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 103), new Object[0]);
            eventReporter.report(AdEvent.APP_DOWNLOAD_SUCCESS, adInfo);
            if (callback != null) {
                callback.onSuccess(task, path);
            }
            // After a successful APK download, the install starts right away with an install-start
            // event; other file types are only reported as downloaded.
            if (FileUtils.isApkFile(path)) {
                eventReporter.report(AdEvent.APP_INSTALL_START, adInfo);
                DeviceInfo.installApk(context, path);
            }
        }

        @Override
        public void onFailure(DownloadTask task, int error) {
            Logger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 142), new Object[0]);
            eventReporter.report(AdEvent.APP_DOWNLOAD_FAIL, adInfo);
            if (callback != null) {
                callback.onFailure(task, error);
            }
        }

        @Override
        public void onCancel() {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 241));
            eventReporter.report(AdEvent.APP_DOWNLOAD_CANCEL, adInfo);
        }

        @Override
        public void onStatusChanged(int state) {
            // Every status change is logged as an error and reported as an install failure,
            // whatever the state value.
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 208) + state);
            eventReporter.report(AdEvent.APP_INSTALL_FAIL, adInfo);
        }
    }

    /**
     * Reacts only to the two filtered actions that carry data. The package name is the URI's
     * scheme-specific part, and events fire only when it equals the current adInfo package. It
     * relies on adInfo being set, which handleJump does before registering it.
     */
    public class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if ((action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 253))
                        || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 255)))
                        && intent.getData() != null) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (TextUtils.equals(adInfo.getPackageName(), packageName)) {
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 177));
                        eventReporter.report(AdEvent.APP_INSTALL_SUCCESS, adInfo);
                        // Both receivers are removed once the ad's package appears, so later
                        // installs of other apps are ignored.
                        unregisterDownloadReceiver();
                        try {
                            AdClickHandler.this.context.unregisterReceiver(installReceiver);
                            installReceiver = null;
                        } catch (IllegalArgumentException e) {
                            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 41),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 59), e);
                        }
                        // Only when adInfo.isAA() is true is a launch tried right after install; a
                        // failure is reported as a deeplink failure regardless of whether a
                        // deeplink exists.
                        if (adInfo.isAA()) {
                            if (tryDeeplink(adInfo)) {
                                if (TextUtils.isEmpty(adInfo.getDeeplink())) {
                                    eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
                                } else {
                                    eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                                }
                            } else {
                                eventReporter.report(AdEvent.APP_LAUNCH_FAIL_DEEPLINK, adInfo);
                            }
                        }
                        launchApp();
                    }
                }
            }
        }
    }

    /**
     * Starts no app itself. It passes FileUtils.appendText one string built from the app
     * directory, two fixed pieces and the MD5 of the action URL, on ThreadPools.executor so the
     * file work stays off the broadcast thread.
     */
    public final void launchApp() {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.appendText(
                        DirUtils.getDirectory(context) + HexDecryptUtils.decrypt(new byte[]{}, 81) +
                                Md5Util.hashString(adInfo.getActionUrl()) +
                                Base64DecryptUtils.decrypt(new byte[]{}, 64)
                );
            }
        });
    }
}
