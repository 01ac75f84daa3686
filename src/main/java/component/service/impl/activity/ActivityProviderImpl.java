package component.service.impl.activity;

import android.content.Context;

import app.ads.banner.ActivityProvider;

import com.app.stats.EventReporter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/** Reads the mini-game config from the app's assets and reports the clicks and exposures of its items as events. */
public class ActivityProviderImpl extends ActivityProvider {
    private volatile String config = "";

    @Override
    public String getConfigString() {
        return config;
    }

    @Override
    public void requestXyxConfig(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            config = out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportClick(boolean isClick, String uuid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        EventReporter.reportEventWithParams(isClick ? "mini_game_click" : "mini_game_exposure", params);
    }
}
