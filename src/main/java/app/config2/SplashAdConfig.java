package app.config2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;

/**
 * The program's local config (key/value entries, as XmlConfigParser reads them from the config XML).
 * Start-path members only; the screens and GameSdk add theirs as they come into the build.
 */
public final class SplashAdConfig {
    private static final SplashAdConfig INSTANCE = new SplashAdConfig();

    public final HashMap<String, String> entries = new HashMap<>();

    public static SplashAdConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the banner may show; set from the program's config. */
    public boolean showBanner;

    public boolean isShowBanner() {
        return showBanner;
    }

    public String getConfigValue(String key) {
        String value = entries.get(key);
        return value == null ? "" : value;
    }

    // Members of the screens (PelriRelActivity, NoticeActivity, ExitDialogActivity), the agreement
    // config (UpdateConfig) and the version dialog (VersionCheckRunnable); set from the program's config.

    /** Screen orientation of the game's own screens (ActivityInfo.SCREEN_ORIENTATION_*, 0 = landscape). */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    /** Whether the game runs full screen (its screens' windows then hide the status bar). */
    public boolean fullScreen = true;
    /** Age-tip kinds shown on the consent screen; null shows the default tip. */
    public String[] tipTypes;
    /** Age rating (1, 2, 3 pick the badge; 0 shows none). */
    public int ageLevel;
    /** Text of the third (update) link of the consent screen; empty: the screen shows two links. */
    public String updateText = "";
    /** Action (a URL) opened by a tap on the age badge, by age rating. */
    public final HashMap<Integer, String> ageActions = new HashMap<>();
    /** Local overrides of the agreement pages' URLs (UpdateConfig): store page, update page, install page. */
    public String imageAssetPath = "";
    public String version = "";
    public String targetUrl = "";
    /** Delay (seconds) sent with the agreement-config request. */
    public int delaySeconds;

    /** Skip the update window at start. */
    public boolean allowSkip;
    /** The update is forced. */
    public boolean forceUpdate;
    /** Part of the class name of the activity whose launch intents carry deep-link parameters. */
    public String clickUrl = "";
    /** Keep the H5 game screen immersive (system bars hidden again when they show). */
    public boolean autoJump;

    public int getDisplayType() {
        return orientation;
    }

    public boolean isAllowSkip() {
        return allowSkip;
    }

    public boolean isLoaded() {
        return forceUpdate;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean isAutoJump() {
        return autoJump;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getScreenOrientation() {
        return orientation;
    }

    public void setupWindow(Activity activity) {
        if (fullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void onPageCreate(Activity activity) {
        setupWindow(activity);
    }

    public String[] getTipTypes() {
        return tipTypes;
    }

    public int getAgeLevel() {
        return ageLevel;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getPelriRelAction(Context context, int level) {
        return ageActions.get(level);
    }

    public void handlePelriRelAction(Activity activity, String action) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
    }

    public String getImageAssetPath() {
        return imageAssetPath;
    }

    public String getVersion() {
        return version;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public void setShowTitle(boolean showTitle) {
    }

    /** The plain layer a splash ad (SplashAd2) lies on while it loads. */
    public View createView(Context context, boolean showTitle) {
        return new View(context);
    }
}
