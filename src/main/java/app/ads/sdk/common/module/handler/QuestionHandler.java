package app.ads.sdk.common.module.handler;


public interface QuestionHandler {
    void loadWinConfig();

    int getResState();
}
