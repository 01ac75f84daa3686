package sdk.ads.mobile.core.config;

/** The ad server's base address. */
public class ServerConfig {
    public static String baseUrl;

    public static String getBaseUrl() {
        return baseUrl;
    }
}
