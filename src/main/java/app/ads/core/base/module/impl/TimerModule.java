package app.ads.core.base.module.impl;


public interface TimerModule {
    void init();

    void cancel();
}
