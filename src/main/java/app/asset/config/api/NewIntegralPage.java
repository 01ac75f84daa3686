package app.asset.config.api;


public interface NewIntegralPage {
    void open(String type);
}
