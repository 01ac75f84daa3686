package sdk.ads.mobile.core.placement;

import java.util.concurrent.ConcurrentHashMap;

import ad.core.base.AdSlotParams;

/** The registered placements' settings by placement id. */
public class PlacementRegistry {
    public static final ConcurrentHashMap<String, AdSlotParams> configs = new ConcurrentHashMap<>();

    public static void register(AdSlotParams params) {
        if (params != null && params.getPlacementId() != null) {
            configs.put(params.getPlacementId(), params);
        }
    }

    public static AdSlotParams getConfig(String placementId) {
        return placementId == null ? null : configs.get(placementId);
    }
}
