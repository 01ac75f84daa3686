package app.asset.modules.api;


public interface SurveyModule {
    int getState();

    void refreshVersion();

    void loadWinConfig();
}
