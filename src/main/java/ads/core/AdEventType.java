package ads.core;

/** What happened to an ad, as {@link AdManager.AdCallback#onAdEvent} reports it. */
public enum AdEventType {
    LOAD, SHOW, EXPOSURE, CLICK, REWARD, REPORT, COMMIT
}
