package app.ads.core.sdk.bridge;

import com.domain.DomainManager;
import com.logbridge.LogBridge;
import com.nativebridge.NativeBridge;
import com.pageload.PageLoadNotifier;
import com.sdkevent.EventNotifier;

/** Wires the game's result callbacks into the native/server modules that answer through them. */
public class SdkBridge {
    private static SdkBridge instance;
    private String gameSystemUrl;

    public static synchronized SdkBridge getInstance() {
        if (instance == null) {
            instance = new SdkBridge();
        }
        return instance;
    }

    public void setGameSystemUrl(String url) { this.gameSystemUrl = url; }

    public String getGameSystemUrl() { return gameSystemUrl; }

    public void setCodeCallback(NativeBridge.CodeCallback cb) { NativeBridge.setCodeCallback(cb); }

    public void setDomainCallback(DomainManager.ResultCallback cb) { DomainManager.setResultCallback(cb); }

    public void setLogCallback(LogBridge.LogCallback cb) { LogBridge.setLogCallback(cb); }

    public void setPageCallback(PageLoadNotifier.PageCallback cb) { PageLoadNotifier.setCallback(cb); }

    public void setEventCallback(NativeBridge.EventCallback cb) { NativeBridge.setEventCallback(cb); }

    public void setSdkEventCallback(EventNotifier.EventCallback cb) { EventNotifier.setCallback(cb); }

    public void setResponseCallback(NativeBridge.ResponseCallback cb) { NativeBridge.setResponseCallback(cb); }

    public void setStatusCallback(NativeBridge.StatusCallback cb) { NativeBridge.setStatusCallback(cb); }
}
