package app.ads.sdk.common.module.handler;


public interface IntegralHandler {
    void fetchIntegral();
}
