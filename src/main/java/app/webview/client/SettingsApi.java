/*
 * Collects the per-view options a host sets through WebViewApi.getSettingsApi: user agent, zoom,
 * images, storage, file access, viewport, JavaScript, geolocation, text encoding and multiple
 * windows. The two nested enums give the allowed values for image mode and layout.
 */
package app.webview.client;

public interface SettingsApi {

    void setUserAgentString(String userAgentString);

    void setSupportZoom(boolean supportZoom);

    void setBuiltInZoomControls(boolean builtInZoomControls);

    /**
     * Images are controlled three ways here, by setImageMode, setLoadsImages and
     * setBlockNetworkImage; how these combine is left to implementations.
     */
    void setImageMode(ImageMode mode);

    void setDomStorageEnabled(boolean domStorageEnabled);

    void setAllowFileAccess(boolean allowFileAccess);

    void setLoadWithOverviewMode(boolean loadWithOverviewMode );

    void setUseWideViewPort(boolean useWideViewPort);

    void setJavaScriptEnabled(boolean javaScriptEnabled);

    void setDatabasePath(String databasePath);

    void setGeolocationEnabled(boolean geolocationEnabled);

    void setAppCacheMaxSize(long appCacheMaxSize);

    void setBlockNetworkImage(boolean blockNetworkImage);

    void setDefaultTextEncodingName(String encoding);

    void setNeedInitialFocus(boolean needInitialFocus);

    /**
     * The parameter is named textAutoSizing, but the values allowed are only NORMAL, SINGLE_COLUMN
     * and NARROW_COLUMNS.
     */
    void setLayoutAlgorithm(LayoutAlgorithm textAutoSizing);

    void setLoadsImages(boolean loadsImages);

    void setSupportMultipleWindows(boolean supportMultipleWindows);

    void setAllowContentAccess(boolean allowContentAccess);

    void setAllowFileAccessFromFileURLs(boolean allowFileAccessFromFileURLs);

    void setAllowUniversalAccessFromFileURLs(boolean allowUniversalAccessFromFileURLs);

    void setAppCacheEnabled(boolean appCacheEnabled);

    void setAppCachePath(String appCachePath);

    void setGeolocationDatabasePath(String databasePath);

    void setPluginState(PluginState state);

    public enum PluginState {
        ON,
        ON_DEMAND,
        OFF
    }

    public enum ImageMode {
        ON,
        ON_DEMAND,
        OFF
    }

    public enum LayoutAlgorithm {
        NORMAL,
        SINGLE_COLUMN,
        NARROW_COLUMNS
    }
}
