package app.init.module;

import android.content.Context;


/** App-launch module slot: one type for both ModuleInit imports of GameSdk's parts. */
public interface ModuleInit {
    void onAppLaunch(Context context);

    void launchAppList(String appListJson);
}
