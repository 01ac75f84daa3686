package app.module.listener;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHook extends LifecycleListener {
    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
