package sdk.ads.mobile.core.request.error;

public class AdErrorFactory {
    public static AdError create(int code, String message) {
        return new AdError(code, message);
    }
}
