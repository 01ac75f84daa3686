package app.ads.core.common.module.manager;

import app.ads.core.common.module.listener.SurveyListener;


public interface SurveyManager {
    void setListener(SurveyListener listener);
}
