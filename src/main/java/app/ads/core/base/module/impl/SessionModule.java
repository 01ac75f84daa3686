package app.ads.core.base.module.impl;


public interface SessionModule {
    void init();

    void cancel();

    void resume();
}
