/*
 * Connects startup to the lifecycle dispatcher: initialize starts StartupManager, and
 * registerLifecycle asks it to notify the host once startup completes.
 */
package app.startup2;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.dispatch.activity.ActivityHost;
import app.dispatch.lifecycle.LifecycleDispatcher;

@ServiceImpl
public class AppModuleImpl implements LifecycleDispatcher {

    @Override
    public void registerLifecycle(ActivityHost host) {

        // 等待启动完成后，执行
        StartupManager.getManager().setFinishCallback(new StartupManager.Callback() {
            @Override
            public void onComplete() {
                if (host != null) {
                    host.onStartupFinished();
                }
            }
        });
    }

    @Override
    public void attachApplication(Application application) {
    }

    @Override
    public void initialize(Context context) {
        StartupManager.getManager().init();
    }
}
