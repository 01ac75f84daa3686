package app.asset.config.api;


public interface IntegralPage {
    void show();
}
