package sdk.ads.mobile.core.provider;

/** The provider that serves the SDK's ads. */
public class PageHandler {
}
