package sdk.ads.mobile.core.provider;

/** The SDK's current state: the ad provider in use. */
public class AppState {
    public static final AppState instance = new AppState();
    public PageHandler adProvider;

    public static AppState current() {
        return instance;
    }

    public PageHandler getAdProvider() {
        return adProvider;
    }
}
