package ad.core.base;

/** The host's settings of one ad placement (sizes in dp). */
public class AdSlotParams {
    public String placementId;
    public float width;
    public float height;
    public float ratio;
    public int timeout;
    public boolean hideClose;
    public long loadTime;
    public int templateId;
    public int slotType;

    public String getPlacementId() {
        return placementId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRatio() {
        return ratio;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean getHideClose() {
        return hideClose;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setRequestTime(long requestTime) {
    }
}
