package app.launch;

import android.app.Activity;
import android.app.AlertDialog;

/** Debug entry: shows the module dialog over the game's activity. */
public class ModuleLauncher {
    private static ModuleLauncher instance;
    private Activity activity;

    public static synchronized ModuleLauncher getInstance() {
        if (instance == null) {
            instance = new ModuleLauncher();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void openModule() {
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(activity.getPackageName())
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
