package sdk.ads.mobile.core.custom;

/** The host's answers about device identifiers; the host overrides what it provides. */
public abstract class CustomController {
    public String getOaid() {
        return null;
    }

    public boolean isImeiDenied() {
        return false;
    }

    public String getImei() {
        return null;
    }
}
