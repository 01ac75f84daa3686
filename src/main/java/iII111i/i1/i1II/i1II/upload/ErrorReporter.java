package iII111i.i1.i1II.i1II.upload;

import app.ad.sdk.core.common.Defaults;
import app.util.Logger;

/** Error reports of the ad SDK's network and render stages; each report is logged. */
public final class ErrorReporter {
    public static final int SOURCE_NETWORK = 1;
    public static final int TYPE_EXCEPTION = 1;
    public static final int DEFAULT_REPORT_TYPE = 0;
    public static final int STAGE_PARAMS = 1;
    public static final int STAGE_RUNTIME = 2;
    public static final int STAGE_RENDER = 3;

    public static void report(int source, int type, int code, String message) {
        Logger.error("ErrorReporter", source + "/" + type + " code=" + code + " " + message);
    }

    /** Render statistics of one shown ad (cost = render time minus load time). */
    public static void reportRenderStats(String requestId, String placementId, Defaults.AdSource source, Defaults.AdType type,
                                         int materialType, int count, long costMillis, int result) {
        Logger.info("ErrorReporter", "render " + requestId + " " + placementId + " " + source + "/" + type
                + " material=" + materialType + " count=" + count + " cost=" + costMillis + " result=" + result);
    }
}
