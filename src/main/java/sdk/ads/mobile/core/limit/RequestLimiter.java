package sdk.ads.mobile.core.limit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Request limits by slot type and placement; a type/placement pair is refused once blocked. */
public class RequestLimiter {
    public static final RequestLimiter instance = new RequestLimiter();
    public final Set<String> blocked = new HashSet<>();
    public final Map<Integer, Integer> errorCodes = new HashMap<>();

    public static RequestLimiter getInstance() {
        return instance;
    }

    public int resolveType(boolean template, int slotType) {
        return slotType;
    }

    public synchronized boolean isBlocked(int type, String placementId) {
        return blocked.contains(type + "/" + placementId);
    }

    public synchronized int getErrorCode(int type) {
        Integer code = errorCodes.get(type);
        return code == null ? 0 : code;
    }
}
