/*
 * Runs a one-time startup pass: init loads each class named in pendingClassNames and keeps the
 * instances whose shouldInit accepts the application. It then signals completion by posting the
 * registered Callback to a handler. With no pending names this happens at once as stage 1;
 * otherwise it happens as stage 2 after 5000 ms. runStage does nothing when no callback is set at
 * that moment, so a callback registered after the stage has run is not called.
 */
package app.startup2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.util.LogUtils;
import app.asset.util.HandlerUtils;
import app.core.base.Singleton;
import app.lifecycle.core.SdkManager;

import java.util.ArrayList;
import java.util.List;

public class StartupManager extends Singleton {

    public static interface Callback {

        void onComplete();
    }


    public static interface Marker {

    }

    public static StartupManager getManager() {
        return (StartupManager) Singleton.getInstance(StartupManager.class);
    }
    private static final byte[] DLTOR = new byte[]{};


    /**
     * 待加载的 task 类名
     */
    public static final List<String> pendingClassNames = new ArrayList<>();
    /**
     * 需要执行的task
     */
    public final List<StartupTask> activeTasks = new ArrayList<>();

    public boolean initialized = false;
    public Callback finishCallback = null;

    static {
        HexDecryptUtils.decrypt(DLTOR, 61);
    }

    /**
     * Returns true when the class exists and extends StartupTask, even if shouldInit rejects it.
     * The class needs an accessible no-arg constructor, and any reflection failure is printed and
     * yields false.
     */
    public final boolean loadTask(String className) {
        if (className == null) {
            return false;
        }
        try {
            Class anchorClass = Class.forName(className);
            if (StartupTask.class.isAssignableFrom(anchorClass)) {
                StartupTask instance = (StartupTask) anchorClass.newInstance();
                if (instance.shouldInit(SdkManager.getInstance().getApplication())) {
                    activeTasks.add(instance);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each call appends fresh instances, so repeated calls would duplicate entries in activeTasks;
     * init's flag limits this to one pass.
     */
    public final void loadPendingClasses() {
        for (String className : pendingClassNames) {
            loadTask(className);
        }
    }


    //完成回调
    public void setFinishCallback(Callback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void runStage(final int stage) {
        final String msg = HexDecryptUtils.decrypt(DLTOR, 209) + stage;
        LogUtils.debug(Base64DecryptUtils.decrypt(DLTOR, 38), msg);
        if (finishCallback != null) {
            if (stage == 2) {
                LogUtils.debug(Base64DecryptUtils.decrypt(DLTOR, 49), HexDecryptUtils.decrypt(DLTOR, 83));
            }
            HandlerUtils.post2(new Runnable() {
                @Override
                public void run() {
                    // The field is read again when the runnable runs, so the callback present then
                    // is the one invoked, and clearing it makes completion fire at most once.
                    if (finishCallback != null) {
                        finishCallback.onComplete();
                        finishCallback = null;
                    }
                }
            });
        }
    }

    public void scheduleDelayedStage() {
        HandlerUtils.postDelayed2(new Runnable() {
            @Override
            public void run() {
                runStage(2);
            }
        }, 5000L);
    }


    public void init() {
        if (initialized) {
            return;
        }

        // Set before loading, so any later call returns early.
        initialized = true;

        loadPendingClasses();
        // Two pending names give stage 2 five seconds later; an empty list gives stage 1 posted
        // right away.
        if (pendingClassNames.size() > 0)
            scheduleDelayedStage();
        else
            runStage(1);
    }

}
