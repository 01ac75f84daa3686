package app.network.sign;

import android.app.Activity;

import app.lifecycle.core.SdkManager;

import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play-time check of the real-name server (GameSdk.gameHolidays / setAuthForceClose): fetches the
 * server's current rule and keeps it for GameSdk.getUpdateInfo; when the rule refuses play (its code is
 * not 0) and the game asked for a forced close, the activity on top is finished.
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
        app.config.UpdateDialog.check(SdkManager.getInstance().getTopActivity());
        final String base = ApiClient.serverUrl;
        if (base == null || base.isEmpty()) {
            return;
        }
        new Thread(() -> {
            HttpResponse response = HttpClientManager.getInstance().getSync(base + "/check");
            if (response.getCode() == 200) {
                lastResult = response.getBody();
                Activity top = SdkManager.getInstance().getTopActivity();
                try {
                    if (forceClose && top != null && new JSONObject(lastResult).optInt("code", 0) != 0) {
                        top.runOnUiThread(top::finish);
                    }
                } catch (JSONException ignored) {
                }
            }
        }, "UpdateManager-check").start();
    }
}
