package app.ads.core.base.module.impl;


public interface LaunchModule {
    void init();
}
