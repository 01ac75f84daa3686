package app.ads.core.common.module.listener;


/** Listener of the survey/question modules; the module calls onResult with its code and data. */
public interface SurveyListener {
    default void onResult(String code, String data) {
    }
}
