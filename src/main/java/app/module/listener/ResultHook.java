package app.module.listener;

import android.app.Activity;
import android.content.Intent;

public interface ResultHook extends LifecycleListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
