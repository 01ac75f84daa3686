package ad.event;

/**
 * Mutable integer codes, read by BaseAdTracker for action params and by AdMonitorReporter for
 * click-monitor values.
 */
public class TrackingParams {
    public int eventType;
    public int styleType;
    public int sourceType;
    public int adType;
    public int positionType;
    public int videoType;
    public int actionType;
    public int stateType;
}
