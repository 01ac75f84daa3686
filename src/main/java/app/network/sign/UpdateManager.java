package app.network.sign;

import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;

/**
 * Play-time check of the real-name server (GameSdk.gameHolidays / setAuthForceClose): fetches the
 * server's current rule and keeps it, and whether the game is to be closed when the check refuses;
 * checkForUpdate also starts the app's version check (app.config.UpdateDialog) on the activity on top.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public volatile boolean forceClose;
    /** Body of the last answer of the server, null before one arrived. */
    public volatile String lastResult;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void setForceClose(boolean forceClose) {
        this.forceClose = forceClose;
    }

    public void checkForUpdate() {
        app.config.UpdateDialog.check(app.lifecycle.core.SdkManager.getInstance().getTopActivity());
        final String base = ApiClient.serverUrl;
        if (base == null || base.isEmpty()) {
            return;
        }
        new Thread(() -> {
            HttpResponse response = HttpClientManager.getInstance().getSync(base + "/check");
            if (response.getCode() == 200) {
                lastResult = response.getBody();
            }
        }, "UpdateManager-check").start();
    }
}
