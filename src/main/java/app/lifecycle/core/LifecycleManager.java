/*
 * Routes Android application and activity lifecycle events from a host app to the SdkManager
 * singleton and to up to seven optional listener slots held in AdRuleConfig. attachApplication and
 * dispatchAppCreate each run once from the host Application. dispatchAppCreate also registers
 * activity callbacks and loads a list of activity names from an asset. init4 then marks the
 * manager initialized and starts the SDK. Activity events that arrive before init4 are dropped,
 * except that the last resumed activity is kept and replayed as create plus resume when init4
 * runs. Each activity dispatch first asks isActivityAllowed, so an activity matched by the loaded
 * list gets no callbacks.
 */
package app.lifecycle.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.stats.EventReporter;

import app.asset.util.AssetUtils;
import app.asset.util.LogUtils;
import app.asset.util.ProcessUtils;
import iII111i.ii1I11iI.i1ii11iI.i1II.logging.LogManager;
import app.module.AdRuleConfig;
import app.module.StartupTracker;
import app.dispatch.activity.ActivityHost;
import app.module.listener.ActivityHook;
import app.module.listener.ResultHook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LifecycleManager {
    /**
     * Holds only the most recent activity resumed before init4. Each such resume overwrites it,
     * and it is cleared after init4 replays it.
     */
    public static Activity pendingActivity = null;
    /**
     * Set by init4 before any listener runs, so activity dispatches triggered during init4 itself
     * already go through.
     */
    public static boolean initialized = false;
    /**
     * These two flags guard dispatchAppCreate and attachApplication, so repeated calls from the
     * host do nothing.
     */
    public static boolean appCreated = false;
    public static boolean appAttached = false;
    /**
     * Null until init4. While null, debug mode is left untouched and handleAppBackground skips the
     * second listener.
     */
    public static RequestConfig config = null;
    /**
     * Array of activity-name fragments filled by loadConfig. While null, every activity passes
     * isActivityAllowed.
     */
    public static JSONArray whiteList = null;

    /**
     * Runs once: later calls return at once, even with a different config. The first listener gets
     * the context first. Then the background step (second and third listeners) runs, either now
     * or, when a lifecycle dispatcher is present, only after it reports startup finished. After
     * that come the fourth, sixth, seventh and fifth listeners, in that order.
     */
    public static void init4(final Context context, RequestConfig config) {
        if (initialized) return;
        LifecycleManager.config = config;
        initialized = true;
        if (config != null) {
            LogManager.getInstance().setEnabled(config.isDebugMode());
            SdkManager.getInstance().setDebugMode(config.isDebugMode());
        }
        if (pendingActivity != null) {
            SdkManager.getInstance().setActivity(pendingActivity);
        }
        SdkManager.getInstance().init();
        if (AdRuleConfig.firstListener != null) {
            AdRuleConfig.firstListener.onContextReady(context);
        }

        // With a dispatcher, handleAppBackground is deferred to the onStartupFinished callback,
        // which reaches it through onContextStopped. Without a dispatcher it runs immediately.
        if (AdRuleConfig.lifecycleDispatcher != null) {
            AdRuleConfig.lifecycleDispatcher.registerLifecycle(new ActivityHost() {
                @Override
                public void onStartupFinished() {
                    onContextStopped(context);
                }
            });
            AdRuleConfig.lifecycleDispatcher.initialize(context);
        } else {
            handleAppBackground(context);
        }

        if (AdRuleConfig.fourthListener != null) {
            AdRuleConfig.fourthListener.onContextReady(context);
        }
        if (AdRuleConfig.sixthListener != null) {
            AdRuleConfig.sixthListener.onContextReady(context);
        }
        if (AdRuleConfig.seventhListener != null) {
            AdRuleConfig.seventhListener.onContextReady(context);
        }
        if (AdRuleConfig.fifthListener != null) {
            AdRuleConfig.fifthListener.onContextReady(context);
        }


        // Replays the stored activity as create then resume, now that initialized is true. Without
        // this, a screen resumed before init4 would never reach the SDK or the listeners. An
        // activity created but never resumed before init4 is not replayed.
        if (pendingActivity != null) {
            dispatchActivityCreate(pendingActivity);
            dispatchActivityResume(pendingActivity);
            pendingActivity = null;
        }
    }


    /**
     * Calls onForeground on each non-null slot from first to seventh. attachApplication calls it
     * before any onAttach listener runs.
     */
    public static void dispatchForeground() {
        if (AdRuleConfig.firstListener != null) {
            AdRuleConfig.firstListener.onForeground();
        }
        if (AdRuleConfig.secondListener != null) {
            AdRuleConfig.secondListener.onForeground();
        }
        if (AdRuleConfig.thirdListener != null) {
            AdRuleConfig.thirdListener.onForeground();
        }
        if (AdRuleConfig.fourthListener != null) {
            AdRuleConfig.fourthListener.onForeground();
        }
        if (AdRuleConfig.fifthListener != null) {
            AdRuleConfig.fifthListener.onForeground();
        }
        if (AdRuleConfig.sixthListener != null) {
            AdRuleConfig.sixthListener.onForeground();
        }
        if (AdRuleConfig.seventhListener != null) {
            AdRuleConfig.seventhListener.onForeground();
        }
    }

    /**
     * Target of the dispatcher's startup-finished callback; it only forwards to
     * handleAppBackground.
     */
    public static void onContextStopped(Context context) {
        handleAppBackground(context);
    }

    /**
     * Marks the SDK as in background and logs and reports initialization. The second listener gets
     * the context only when config exists and has logging on; the third gets it whenever it is
     * set.
     */
    public static void handleAppBackground(Context context) {
        SdkManager.getInstance().setBackground(true);
        logInitialization(context);
        if (config != null) {
            if (config.isLogging()) {
                if (AdRuleConfig.secondListener != null) {
                    AdRuleConfig.secondListener.onContextReady(context);
                }
            }
        }
        if (AdRuleConfig.thirdListener != null) {
            AdRuleConfig.thirdListener.onContextReady(context);
        }
    }

    /**
     * Runs once per process. The first, fourth, fifth and seventh listeners are told in every
     * process; the second and third listeners and stats level 1 apply only in the main process.
     * The sixth slot gets no app-create call.
     */
    public static void dispatchAppCreate(Application application) {
        if (appCreated) return;
        appCreated = true;

        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 87) + application);
        SdkManager.getInstance().applicationOnCreate(application);
        if (AdRuleConfig.firstListener != null) {
            AdRuleConfig.firstListener.onAppCreate(application);
        }

        if (ProcessUtils.isMainProcess(application)) {
            if (AdRuleConfig.secondListener != null) {
                AdRuleConfig.secondListener.onAppCreate(application);
            }
            if (AdRuleConfig.thirdListener != null) {
                AdRuleConfig.thirdListener.onAppCreate(application);
            }
            StatsReporter.updateLevel(1);
        }

        if (AdRuleConfig.fourthListener != null) {
            AdRuleConfig.fourthListener.onAppCreate(application);
        }
        if (AdRuleConfig.fifthListener != null) {
            AdRuleConfig.fifthListener.onAppCreate(application);
        }
        if (AdRuleConfig.seventhListener != null) {
            AdRuleConfig.seventhListener.onAppCreate(application);
        }
        if (AdRuleConfig.lifecycleDispatcher != null) {
            AdRuleConfig.lifecycleDispatcher.attachApplication(application);
        }
        // The list is loaded before the callbacks are registered, so every activity event
        // delivered through them is checked against it.
        loadConfig(application);
        // Only created, resumed, paused and destroyed are forwarded; the started, stopped and
        // save-state callbacks are empty. Each forwarded event still does nothing until init4 has
        // run, except resume, which is stored.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                dispatchActivityCreate(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchActivityDestroy(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                dispatchActivityPause(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                dispatchActivityResume(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }


    /**
     * Runs once. MultiDex.install comes first because, on platforms without native multidex,
     * classes in secondary dex files cannot load until it has run. dispatchForeground fires here,
     * before any onAttach. The second, third and fourth listeners and stats level 0 are limited to
     * the main process, and the sixth slot gets no attach call.
     */
    public static void attachApplication(Application application, Context mBase) {
        if (appAttached) return;
        appAttached = true;

        MultiDex.install(mBase);
        SdkManager.getInstance().applicationAttachBaseContext(application, mBase);
        StartupTracker.INSTANCE.trackAppCreate(application);
        dispatchForeground();
        if (AdRuleConfig.firstListener != null) {
            AdRuleConfig.firstListener.onAttach(application, mBase);
        }

        if (ProcessUtils.isMainProcess(application)) {
            if (AdRuleConfig.secondListener != null) {
                AdRuleConfig.secondListener.onAttach(application, mBase);
            }
            if (AdRuleConfig.thirdListener != null) {
                AdRuleConfig.thirdListener.onAttach(application, mBase);
            }
            if (AdRuleConfig.fourthListener != null) {
                AdRuleConfig.fourthListener.onAttach(application, mBase);
            }

            StatsReporter.updateLevel(0);
        }

        if (AdRuleConfig.fifthListener != null) {
            AdRuleConfig.fifthListener.onAttach(application, mBase);
        }
        if (AdRuleConfig.seventhListener != null) {
            AdRuleConfig.seventhListener.onAttach(application, mBase);
        }
    }


    /**
     * Dropped entirely before init4 (not stored, unlike resume) and for a null activity. The
     * activity's local class name goes to isActivityAllowed, and a match returns before the SDK or
     * any listener sees it. Otherwise the SDK is told first, then slots first through seventh in
     * order.
     */
    public static void dispatchActivityCreate(Activity activity) {
        if (initialized) {
            if (activity != null) {
                if (!isActivityAllowed(activity.getLocalClassName())) {
                    return; // 跳过当前host
                }
                SdkManager.getInstance().activityOnCreate(activity);
                if (AdRuleConfig.firstListener != null) {
                    AdRuleConfig.firstListener.onCreate(activity);
                }
                if (AdRuleConfig.secondListener != null) {
                    AdRuleConfig.secondListener.onCreate(activity);
                }
                if (AdRuleConfig.thirdListener != null) {
                    AdRuleConfig.thirdListener.onCreate(activity);
                }
                if (AdRuleConfig.fourthListener != null) {
                    AdRuleConfig.fourthListener.onCreate(activity);
                }
                if (AdRuleConfig.fifthListener != null) {
                    AdRuleConfig.fifthListener.onCreate(activity);
                }
                if (AdRuleConfig.sixthListener != null) {
                    AdRuleConfig.sixthListener.onCreate(activity);
                }
                if (AdRuleConfig.seventhListener != null) {
                    AdRuleConfig.seventhListener.onCreate(activity);
                }

            }
        }
    }

    public static void onActivityCreateStub(Activity activity) {
    }

    public static void onActivityStartStub(Activity activity) {
    }

    public static void onActivityStopStub(Activity activity) {
    }

    /**
     * Before init4 the activity is stored in pendingActivity instead of dispatched, even when
     * null, and a later resume before init4 replaces it. After init4 the same filter and order as
     * dispatchActivityCreate apply.
     */
    public static void dispatchActivityResume(Activity activity) {
        if (!initialized) {
            // 未初始化时暂存，初始化完成后补发
            pendingActivity = activity;
            return;
        }
        if (initialized && activity != null) {
            if (!isActivityAllowed(activity.getLocalClassName())) {
                return; // 跳过当前host
            }
            SdkManager.getInstance().activityOnResume(activity);
            if (AdRuleConfig.firstListener != null) {
                AdRuleConfig.firstListener.onResume(activity);
            }
            if (AdRuleConfig.secondListener != null) {
                AdRuleConfig.secondListener.onResume(activity);
            }
            if (AdRuleConfig.thirdListener != null) {
                AdRuleConfig.thirdListener.onResume(activity);
            }
            if (AdRuleConfig.fourthListener != null) {
                AdRuleConfig.fourthListener.onResume(activity);
            }
            if (AdRuleConfig.fifthListener != null) {
                AdRuleConfig.fifthListener.onResume(activity);
            }
            if (AdRuleConfig.sixthListener != null) {
                AdRuleConfig.sixthListener.onResume(activity);
            }
            if (AdRuleConfig.seventhListener != null) {
                AdRuleConfig.seventhListener.onResume(activity);
            }
        }
    }

    /**
     * Only the first and second listeners receive destroy, and the SDK is not told. The same
     * initialized, null and list checks as create apply.
     */
    public static void dispatchActivityDestroy(Activity activity) {
        if (initialized) {
            if (activity != null) {
                if (!isActivityAllowed(activity.getLocalClassName())) {
                    return; // 跳过当前host
                }
                if (AdRuleConfig.firstListener != null) {
                    AdRuleConfig.firstListener.onDestroy(activity);
                }
                if (AdRuleConfig.secondListener != null) {
                    AdRuleConfig.secondListener.onDestroy(activity);
                }
            }
        }
    }

    /**
     * Passes only the intent to the fifth listener. There is no initialized or list check, so it
     * also runs before init4 and for listed activities.
     */
    public static void dispatchNewIntent(Activity activity, Intent intent) {
        ActivityHook fifth = AdRuleConfig.fifthListener;
        if (fifth != null) {
            fifth.onNewIntent(intent);
        }
    }

    /**
     * The fifth listener is called, then the fourth, each with the same request code, result code
     * and data. Like dispatchNewIntent, it skips the initialized and list checks.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityHook fifth = AdRuleConfig.fifthListener;
        if (fifth != null) {
            fifth.onActivityResult(activity, requestCode, resultCode, data);
        }
        ResultHook fourth = AdRuleConfig.fourthListener;
        if (fourth != null) {
            fourth.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Mirrors dispatchActivityCreate: the SDK first, then slots first through seventh. It is
     * skipped before init4, for a null activity, or for a listed activity.
     */
    public static void dispatchActivityPause(Activity activity) {
        if (initialized) {
            if (activity != null) {
                if (!isActivityAllowed(activity.getLocalClassName())) {
                    return; // 跳过当前host
                }
                SdkManager.getInstance().activityOnPause(activity);
                if (AdRuleConfig.firstListener != null) {
                    AdRuleConfig.firstListener.onPause(activity);
                }
                if (AdRuleConfig.secondListener != null) {
                    AdRuleConfig.secondListener.onPause(activity);
                }
                if (AdRuleConfig.thirdListener != null) {
                    AdRuleConfig.thirdListener.onPause(activity);
                }
                if (AdRuleConfig.fourthListener != null) {
                    AdRuleConfig.fourthListener.onPause(activity);
                }
                if (AdRuleConfig.fifthListener != null) {
                    AdRuleConfig.fifthListener.onPause(activity);
                }
                if (AdRuleConfig.sixthListener != null) {
                    AdRuleConfig.sixthListener.onPause(activity);
                }
                if (AdRuleConfig.seventhListener != null) {
                    AdRuleConfig.seventhListener.onPause(activity);
                }
            }
        }
    }

    /**
     * 判断 Activity 是否命中配置名单
     *
     * @param host Activity 的类名
     * @return false：命中名单，跳过；true：未命中
     */
    public static boolean isActivityAllowed(String host) {
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 212) + host);

        // An empty host or a null list returns true. Matching ignores case and works both ways.
        // With host "MainActivity", an entry "main" matches because "mainactivity" contains it. An
        // entry "ui.mainactivity" also matches because it contains "mainactivity". Empty entries
        // are ignored.
        if (!TextUtils.isEmpty(host) && whiteList != null) {
            for (int i = 0; i < whiteList.length(); i++) {
                // When reading an element throws JSONException, the stack trace is printed and the
                // loop continues with the next entry.
                try {
                    host = host.toLowerCase(); // 转小写，方便忽略大小写
                    String entry = whiteList.getString(i).toLowerCase();
                    if (!TextUtils.isEmpty(entry) && (host.contains(entry) || entry.contains(host))) {
                        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 254) + host);
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 107) + host);

        return true;
    }

    /**
     * 加载配置文件
     */
    public static void loadConfig(Context context) {
        // Reads a JSON asset and sets whiteList only when the parsed object has the checked key.
        // If the key is absent, whiteList keeps its previous value, null at start.
        String configStr = AssetUtils.readAsset(Base64DecryptUtils.decrypt(new byte[]{}, 253), context);

        try {
            JSONObject json = new JSONObject(configStr);
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 222))) {
                whiteList = json.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 197));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a debug log, then calls EventReporter.readInitialized. It runs on each
     * handleAppBackground call.
     */
    public static void logInitialization(Context context) {
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 12));

        EventReporter.readInitialized();
    }
}
