package app.ads.core.base.module.impl;


public interface StartupModule {
    void init();
}
