/*
 * Hosts an H5 game in a full-screen WebView and keeps a splash image and a progress bar on screen
 * until the page says it is ready, then reveals the page. The page calls native code through the
 * GameJsBridge object registered in onCreate, which passes level, ad, statistics and exit requests
 * to GameSdk. Native code calls the page by evaluating script through runJsEvent, sendJsMessage
 * and notifyAdResult. Ad results arrive as ConfigItem events on the EventBus, registered in
 * onCreate and unregistered in onDestroy. onCreate writes the current time to PrefsUtils, and
 * reportSessionEnd and h5SendMessageToJava subtract a stored long from the current time to get an
 * elapsed value.
 */
package com.zalrabex.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IInApp;
import com.tencent.smtt.sdk.WebView;
import com.yh.dgrj.mig.R;

import app.ads.banner.ConfigItem;
import app.ads.banner.GameSdk;
import app.asset.util.LogUtils;
import app.asset.util.PrefsUtils;
import app.config2.SplashAdConfig;
import app.web.settings.ValueCallbackCompat;
import app.web.core.settings.WebPageClient;
import app.web.settings.WebSettingsCompat;
import app.web.settings.WebViewClientAdapter;
import app.webview.client.BaseView;
import app.webview.client.CancelableRequest;
import app.webview.client.Interruptible;
import app.webview.client.UrlProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements IInApp only by type here, since no IInApp method is marked as an override in this
 * class. All other wiring is done in onCreate.
 */
public class ZalraBexActivity extends Activity implements IInApp {

    /**
     * Becomes null once the back, close or error-dialog paths destroy it. runJsEvent, showWebView
     * and handler case 1 check for null first, so lifecycle callbacks that run after teardown skip
     * the script call instead of failing.
     */
    public WebView webView;
    /**
     * Made visible in onCreate and again in finish, and hidden only by showWebView. It acts as the
     * cover shown while the page loads.
     */
    public ImageView splashImage;


    /**
     * Holds the alert built by exitGame or by an error callback. Later builds overwrite it, and
     * the button listeners dismiss whatever this field points to when they run.
     */
    public AlertDialog dialog = null;
    //是否显示 弹窗提示
    public boolean showErrorDialog = true;

    /**
     * Filled from the page's message in h5SendMessageToJava and sent as the level entry in
     * reportSessionEnd. Until then it stays empty.
     */
    public String currentLevel = "";
    /**
     * Static, so the value is shared by every instance and outlives the activity. openAd writes
     * it, and onBackPressed closes that ad only when the length is above zero.
     */
    public static String adId = "";

    //记录用户 通过退出按钮 退出
    public boolean finishedByUser = false;

    /**
     * Assigned in onCreate before message 2 is queued. Handler cases 2 and 3 and
     * h5SendMessageToJava all read it.
     */
    public ProgressBar progressBar = null;


    /**
     * Refers to this activity. Anonymous classes use it for runOnUiThread and setupWindow.
     */
    public Activity activity = null;

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it is bound to the looper of the constructing thread. The what codes are 1 (poll the page
     * until a script returns a set value), 2 (start the slow progress animation) and 3 (run the
     * progress up to full).
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each evaluation either queues another message 1 after 300 ms or calls
                // showWebView. The loop ends only when the script result equals the decrypted
                // value or webView is null.
                case 1:
                    //轮询页面 JS 状态，满足条件后显示 WebView
                    handler.removeMessages(1);//删除消息队列-中的 n次循环运行
                    if (webView == null){
                        return;
                    }
                    webView.evaluateJavascript(HexDecryptUtils.decrypt(new byte[]{}, 235), new ValueCallbackCompat<String>() {
                        @Override
                        public void onReceiveValue(String result) {
                            // 在JavaScript执行完毕之后被回调，result参数是JavaScript的返回值
                            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 117) + result);
                            // When the result differs, the page is asked again 300 ms later. For
                            // example, three unequal results followed by a match reveal the page
                            // after about 900 ms plus script time.
                            if (!result.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
                                handler.sendEmptyMessageDelayed(1, 300);
                            } else {
                                showWebView();
                                handler.removeMessages(1);//删除消息队列-中的 n次循环运行
                            }
                        }
                    });
                    break;
            
                case 2:
                    //后台循环计时，ui进度条线 效果
                    handler.removeMessages(2);//删除消息队列-中的 n次循环运行
                    // A one-element array is used because the TimerTask is an anonymous class and
                    // cannot assign a captured local. The array gives it a mutable counter.
                    int[] startProgress1 = {0};
                    progressBar.setProgress(startProgress1[0]);

                    // Starts immediately and then ticks every 400 ms, adding 1 each time. From 0
                    // it reaches 100 after 100 ticks, about 40 seconds, and then the task cancels
                    // itself. A new Timer is created every time message 2 is handled.
                    new Timer().scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {

                            startProgress1[0]++;
                            progressBar.setProgress(startProgress1[0]);
                            // The stop condition reads the bar's own progress rather than the
                            // counter. The bar therefore ends at exactly 100.
                            if (progressBar.getProgress() >= 100){
                                progressBar.setProgress(100);
                                cancel();
                            }
                        }
                    },new Date(),400);
                    break;
                // Continues from wherever the bar currently is. It adds 5 each second instead of 1
                // every 400 ms, to finish faster than case 2.
                case 3:
                    //后台循环计时，ui进度条线 效果
            
                    int endProgress1 = progressBar.getProgress();
                    Log.d(HexDecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 254) + endProgress1);
                    int[] endProgress2 = {endProgress1};
                    int[] endProgress3 = {0};
            
                    new Timer().scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                    
                            // Worked example: starting at 40, the counter goes 45, 50, …, 100 over
                            // 12 one-second ticks. On the twelfth tick the bar is set to 100 and
                            // the task cancels.
                            endProgress2[0] += 5;
                            if (endProgress2[0] >= 100) {
                                progressBar.setProgress(100);
                                cancel();
                            }
                            progressBar.setProgress(endProgress2[0]);
                        }
                    }, new Date(), 1000);
                    break;
            }
        }

    };

    static {
        // Runs once when the class is initialized, before any instance exists. Its return value is
        // not kept, so only the call itself matters.
        HexDecryptUtils.decrypt(new byte[]{}, 147);
    }


    /**
     * Divides through BigDecimal so the result is rounded to ex decimal places with HALF_UP.
     * Example: 1080 / 2340 = 0.4615… becomes 0.5 with ex = 1. A valueChu of 0 makes divide throw
     * ArithmeticException.
     */
    public double safeDivide(double valueShang,double valueChu,int ex)
    {
        // Double.toString gives the short decimal form, such as "0.1". Passing the double directly
        // to BigDecimal would instead keep its full binary expansion.
        BigDecimal value1 = new BigDecimal(Double.toString(valueShang));
        BigDecimal value2 = new BigDecimal(Double.toString(valueChu));
        return value1.divide(value2, ex, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Delivered on the main thread, so the evaluateJavascript calls made from here run on the UI
     * thread. Only priorities 0 and 3 are handled, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adEvent(ConfigItem msg) {
        if (msg != null)
        {
            String adResult = msg.getTitle();
            String eventId = msg.getLabel();
            int adType = msg.getMode();
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 63) + msg.getPriority() + HexDecryptUtils.decrypt(new byte[]{}, 161) + adResult);
            // Priority 0 forwards the item's title to the page unchanged as a message.
            if (msg.getPriority() == 0)
            {
                sendJsMessage(adResult);
            }else if (msg.getPriority() == 3){
                if (!eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 10))) {
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 105) + adType);
                    if (adType == 0) {
                        notifyAdResult(true,msg);
                    } else {
                        notifyAdResult(false,msg);
                    }
                }
            }
        }
    }


    @Override
    public void finish() {
        // overridePendingTransition only affects the closing animation when it is called right
        // after finish, which is why it follows super.finish.
        super.finish();
        // Shows the splash again so the closing animation plays over the cover image rather than
        // the game page.
        splashImage.setVisibility(View.VISIBLE);
        overridePendingTransition(R.anim.wx1, R.anim.r_2);
    }

    /**
     * 执行 Js 事件
     *
     * @param name 类型
     * @param data 传递的对象
     */
    public void runJsEvent(String name, String data) {
        // Returns silently after teardown. onPause, onStop and onDestroy call this method even
        // after webView has been nulled.
        if (webView == null){
            return;
        }
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 22) + name + Base64DecryptUtils.decrypt(new byte[]{}, 165) + data);
        // Name and data are joined with a separator, then wrapped in a prefix and suffix to form
        // the script text. data goes into the script unchanged, so it must already be valid at
        // that position in the script.
        final String jses = name + HexDecryptUtils.decrypt(new byte[]{}, 127) + data;
        webView.evaluateJavascript(Base64DecryptUtils.decrypt(new byte[]{}, 7) + jses + Base64DecryptUtils.decrypt(new byte[]{}, 252), new ValueCallbackCompat<String>() {
            @Override
            public void onReceiveValue(String result) {
                // 在JavaScript执行完毕之后被回调，result参数是JavaScript的返回值
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 46));
            }
        });
    }

    public void sendJsMessage(String messageToSend)
    {
        // The message is placed between a fixed prefix and suffix with no escaping. Unlike
        // runJsEvent, there is no null check, so webView must still exist when an ad event with
        // priority 0 arrives.
        webView.evaluateJavascript(Base64DecryptUtils.decrypt(new byte[]{}, 39) + messageToSend + HexDecryptUtils.decrypt(new byte[]{}, 23), new ValueCallbackCompat<String>() {
            @Override
            public void onReceiveValue(String result) {
                // 在JavaScript执行完毕之后被回调，result参数是JavaScript的返回值
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 167));

            }
        });
    }

    public void notifyAdResult(boolean success, ConfigItem msg)
    {
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 220) + msg.toString());
        // Puts msg.toString() into the script as it is. As with sendJsMessage, webView must be
        // non-null when this is called.
        webView.evaluateJavascript(Base64DecryptUtils.decrypt(new byte[]{}, 214) + msg.toString() + HexDecryptUtils.decrypt(new byte[]{}, 161), new ValueCallbackCompat<String>() {
            @Override
            public void onReceiveValue(String result) {
                // 在JavaScript执行完毕之后被回调，result参数是JavaScript的返回值
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 153));
            }
        });
    }

    /**
     * Does not call super, so the default back handling never finishes the activity. Finishing
     * happens only through the posted runnable, and when webView is already null, back does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 184));
        if (this.webView != null) {
            // Posting puts the teardown after any work already queued for the WebView. The script
            // event has to run before destroy because runJsEvent needs a live webView.
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    runJsEvent(HexDecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 177));
                    ZalraBexActivity.this.webView.removeAllViews();
                    ZalraBexActivity.this.webView.destroy();
                    // Setting null right after destroy makes every later runJsEvent and
                    // showWebView call return early.
                    ZalraBexActivity.this.webView = null;
                    // Closes the ad most recently opened through openAd, if any. The empty default
                    // skips the call.
                    if (adId.length() > 0) {
                        GameSdk.getInstance().closeAd(adId);
                    }
                    reportSessionEnd(HexDecryptUtils.decrypt(new byte[]{}, 7));

                    // Set before finish so that the onPause and onDestroy that follow skip their
                    // own reportSessionEnd, leaving this call as the one report for this exit.
                    finishedByUser = true;
                    ZalraBexActivity.this.finish();
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so that anonymous listeners created later can pass the activity to setupWindow
        // and runOnUiThread.
        activity = this;

        //加载 窗口 对齐方式
        SplashAdConfig.getInstance().setupWindow(activity);
        // Registered before any other setup, so ConfigItem events can arrive as soon as onCreate
        // runs. onDestroy does the matching unregister.
        EventBus.getDefault().register(activity);//注册 消息 接收订阅

        setContentView(R.layout.yn4);
        webView = (WebView) findViewById(R.id.j8p);

        //开始加载特殊动画
        splashImage = (ImageView) findViewById(R.id.xzg);
        splashImage.setVisibility(View.VISIBLE);


        //开启 调试功能
        WebView.setWebContentsDebuggingEnabled(true);
        WebSettingsCompat webSettings = webView.getSettings();

        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettingsCompat.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettingsCompat.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(getDir(Base64DecryptUtils.decrypt(new byte[]{}, 137), 0).getPath());
        webSettings.setDatabasePath(getDir(Base64DecryptUtils.decrypt(new byte[]{}, 154), 0).getPath());
        webSettings.setGeolocationDatabasePath(getDir(HexDecryptUtils.decrypt(new byte[]{}, 23), 0).getPath());
        webSettings.setPluginState(WebSettingsCompat.PluginState.ON_DEMAND);

        // GamePageClient decides URL overrides and shows error dialogs, and its methods use this
        // activity's fields directly.
        webView.setWebViewClient(new GamePageClient());
        // Exposes GameJsBridge to page script under the name returned by decrypt. Every method
        // marked @JavascriptInterface becomes callable from the page.
        webView.addJavascriptInterface(new GameJsBridge(), Base64DecryptUtils.decrypt(new byte[]{}, 223));

        // Each JavaScript dialog callback cancels its request instead of showing UI, so page
        // alerts, confirms, prompts and unload prompts never reach the user.
        webView.setWebChromeClient(new WebViewClientAdapter() {
            //处理javascript中的alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, Interruptible result) {
                result.cancel();
                return true;    //注意返回值的问题
            }

            //处理javascript中的confirm
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, Interruptible result) {
                result.cancel();
                return true;    //注意返回值的问题
            }

            //处理javascript中的prompt
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, CancelableRequest result) {
                result.cancel();
                return false;    //注意返回值的问题
            }

            //处理javascript中的beforeunload
            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, Interruptible result) {
                result.cancel();
                return true;    //注意返回值的问题
            }
        });

        // The page address comes from an Intent extra. With no such extra, strUrl is null and is
        // still passed to loadUrl.
        String strUrl = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 158));
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 153) + strUrl);
        webView.loadUrl(strUrl);
        webView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) findViewById(R.id.od1);

        handler.sendEmptyMessageDelayed(2,100);

        // On API 28 and later, only tall screens opt into drawing under the display cutout. Older
        // versions use the plain fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            //    全面屏 手机上启动 得修改这些值才能全屏
            double scale;
            // Always divides the shorter side by the longer, so scale is between 0 and 1 whatever
            // the orientation.
            if (getResources().getDisplayMetrics().widthPixels < getResources().getDisplayMetrics().heightPixels) {
                scale = safeDivide(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels,1);
            } else {
                scale = safeDivide(getResources().getDisplayMetrics().heightPixels,getResources().getDisplayMetrics().widthPixels,1);
            }

            // Rounding to one place matters. A 1080×2340 screen gives 0.5 and enables short-edge
            // cutout mode. A 1536×2048 screen gives 0.75, which rounds to 0.8 and is left
            // unchanged.
            if (scale < 0.8) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }

        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            // Immersive sticky together with the hide flags keeps both status and navigation bars
            // hidden. A swipe shows them only briefly, and the layout flags stop content from
            // resizing when they appear.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);

        }

        // Written under a PrefsUtils key so that the time survives outside this object.
        // reportSessionEnd and h5SendMessageToJava read a long back from PrefsUtils with 0 as the
        // default.
        long sessionStartTime = System.currentTimeMillis();
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 127) + sessionStartTime);
        //动画加载时长的起始时间
        PrefsUtils.putLong2(HexDecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 107), sessionStartTime);
        // The listener is installed only when SplashAdConfig enables auto-jump and the API is at
        // least KitKat, since the immersive flags above need KitKat.
        if (SplashAdConfig.getInstance().isAutoJump() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = getWindow().getDecorView();

            view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    final boolean[] isFullScreen = {false};
                    // This local Handler shadows the activity's handler field. Each visibility
                    // change gets a fresh Handler and Runnable.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Marks that the delayed runnable has run, then reapplies the window
                            // setup to bring back the layout chosen by SplashAdConfig.
                            isFullScreen[0] = true;
                            SplashAdConfig.getInstance().setupWindow(activity);
                        }
                    };
                    Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 48) + visibility + Base64DecryptUtils.decrypt(new byte[]{}, 24));

                    //导航栏已隐藏：取消尚未执行的重新设置
                    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 96));
                        if (!isFullScreen[0]) {
                            handler.removeCallbacks(runnable);
                        }
                    } else {
                        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 207));

                        //导航栏出现：6s 后重新设置窗口
                        handler.postDelayed(runnable, 6000);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered here to match the register in onCreate. Skipping it would keep
        // delivering ConfigItem events to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 14));
        // Usually a no-op after a user exit, because the exit paths nulled webView beforehand.
        runJsEvent(Base64DecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 65));
        // Exits through back or closeWebView already reported, so only other destroy paths report
        // here.
        if (finishedByUser) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 189));
        }else {
            reportSessionEnd(HexDecryptUtils.decrypt(new byte[]{}, 114));
        }
    }

    @Override
    public void onPause() {
        // Reports on every pause unless the exit was user-driven. Each report measures from the
        // stored start time, not from the last resume, so repeated pauses give growing durations.
        super.onPause();
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 115));
        runJsEvent(Base64DecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 144));
        if (finishedByUser) {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 40));
        }else{
        reportSessionEnd(Base64DecryptUtils.decrypt(new byte[]{}, 130));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling the focus callback directly only runs super plus the log line, which records a
        // focus event on each resume.
        onWindowFocusChanged(true);
        // Reapplies the window setup after resume, because returning from another screen can
        // change the system UI settings done in onCreate.
        SplashAdConfig.getInstance().setupWindow(this);
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 16));
        runJsEvent(HexDecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 225));
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 231));
        runJsEvent(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 213));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 27));
        runJsEvent(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 138));
    }

    //上报本次会话时长
    public void reportSessionEnd(String exitType) {
        // When nothing is stored, the default 0 makes the difference equal to the current epoch
        // time. The value is in milliseconds because both operands come from currentTimeMillis.
        long sessionStartTime = PrefsUtils.getLong(HexDecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 135), 0);
        long sessionEndTime = System.currentTimeMillis();
        long sessionDurationSecond = sessionEndTime - sessionStartTime;
        // A raw Map is used, so every value is stored as a String. The duration is turned into
        // text by concatenating it with "".
        Map mapInfo = new HashMap();
        mapInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 219), currentLevel);
        mapInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 8), exitType);
        mapInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 245), "" + sessionDurationSecond);
        JSONObject jsObj = new JSONObject(mapInfo);
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 81) + sessionStartTime + HexDecryptUtils.decrypt(new byte[]{}, 26) + sessionEndTime + HexDecryptUtils.decrypt(new byte[]{}, 33) + sessionDurationSecond + Base64DecryptUtils.decrypt(new byte[]{}, 215) + jsObj.toString());
        // Sends the JSON text as a single custom statistics event through GameSdk under a fixed
        // event name.
        GameSdk.getInstance().TJCustomEvent(Base64DecryptUtils.decrypt(new byte[]{}, 72), jsObj.toString());
    }

    @Override
    public void onWindowFocusChanged(boolean isFoucus)
    {
        super.onWindowFocusChanged(isFoucus);
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 209));
    }

    //供 H5 页面调用的 JS 接口
    public final class GameJsBridge {

        /**
         * Bridge methods that touch views do so through runOnUiThread or webView.post, never
         * directly.
         */
        @JavascriptInterface
        public void startGame() {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 218));
            showWebView();
        }

        @JavascriptInterface
        public void finishLevel(final String level, final String message) {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 59) + level + Base64DecryptUtils.decrypt(new byte[]{}, 170) + message);
            // The level and message strings from the page are passed to GameSdk unchanged.
            GameSdk.getInstance().finishLevel(level, message);
        }

        @JavascriptInterface
        public void startLevel(final String level) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 154) + level);
            GameSdk.getInstance().startLevel(level);
        }

        @JavascriptInterface
        public void failLevel(final String level, final String message) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 250) + level + Base64DecryptUtils.decrypt(new byte[]{}, 180) + message);
            GameSdk.getInstance().failLevel(level, message);
        }

        @JavascriptInterface
        public void exitGame() {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 237));

            // Lets the SDK own the exit flow when it supports one. Otherwise an in-app confirm
            // dialog is shown on the UI thread.
            if (GameSdk.getInstance().isSupportExit()) {
                GameSdk.getInstance().openExitGame();
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog can be closed only through its buttons, because
                        // cancel-on-touch-outside and cancelable are both turned off below.
                        dialog = new AlertDialog.Builder(ZalraBexActivity.this).setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 203)).setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 182)).setIcon(R.drawable.bs5).setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 247), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The page hears about the confirmed exit before applicationExit
                                // runs, while webView is still there to receive the script.
                                runJsEvent(Base64DecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 243));
                                GameSdk.getInstance().applicationExit();
                            }
                        }).setNegativeButton(Base64DecryptUtils.decrypt(new byte[]{}, 40), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The page is told the exit was declined, and then the stored
                                // dialog is dismissed.
                                runJsEvent(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 34));
                                ZalraBexActivity.this.dialog.dismiss();
                            }
                        }).create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }
        }
        @JavascriptInterface
        public void tjCustomEvent(final String event, final String jsonData) {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 87) + event + HexDecryptUtils.decrypt(new byte[]{}, 36) + jsonData);
            GameSdk.getInstance().TJCustomEvent(event, jsonData);
        }

        @JavascriptInterface
        public void closeWebView() {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 81));
            if (webView != null) {
                // Follows the same teardown order as onBackPressed, except that no ad is closed.
                // The script event runs before destroy, and the null assignment comes before the
                // report and finish.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        runJsEvent(HexDecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 99));
                        webView.removeAllViews();
                        webView.destroy();
                        webView = null;
                        reportSessionEnd(Base64DecryptUtils.decrypt(new byte[]{}, 10));
                        // Set before finish so that onPause and onDestroy do not report the
                        // session a second time.
                        finishedByUser = true;
                        ZalraBexActivity.this.finish();
                    }
                });
            }
        }

        @JavascriptInterface
        public void openAd(String _adId) {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 103) + _adId);
            // Remembered so that onBackPressed can close this ad. A later openAd call replaces it.
            adId = _adId;
            GameSdk.getInstance().openAd(_adId);
        }
        @JavascriptInterface
        public void openYsAd(String _adId,int leftmargin,int topmargin,int heightView,int widthView) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 103) + _adId);
            // Passes the ad id, left margin, height and width to GameSdk in that order.
            GameSdk.getInstance().openYsAd(_adId,leftmargin,heightView,widthView);
        }
        @JavascriptInterface
        public void closeAd(final String adcloseId) {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 66) + adcloseId);
            GameSdk.getInstance().closeAd(adcloseId);
        }
        @JavascriptInterface
        public String isAdReady(final String _adId) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 86) + _adId);
            // The empty initial value is always replaced, since both branches assign one of two
            // fixed strings.
            String isReadyDes = "";
            boolean isReady = GameSdk.getInstance().isAdReady(_adId);
            if (isReady) {
                isReadyDes = Base64DecryptUtils.decrypt(new byte[]{}, 246);
            } else {
                isReadyDes = HexDecryptUtils.decrypt(new byte[]{}, 167);
            }
            return isReadyDes;
        }

        @JavascriptInterface
        public void setCommonParameter(String infoOther) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 38) + infoOther);
            GameSdk.getInstance().setCommonParameter(infoOther);
        }

        /**
         * Turns two parsed maps into a list of argument descriptors for GameSdk.doMethod. Each
         * descriptor is a map holding a Java class under one key and the raw value under another.
         */
        @JavascriptInterface
        public String h5CallJavaMethod(String functionName, String params, String paramNames)
        {
            Map paramMap = PrefsUtils.parseStringMap(params);
            Map typeMap = PrefsUtils.parseStringMap(paramNames);
            List argsList = new ArrayList();
            // Iterates over the number of entries in params, and the key suffixes start at 1. For
            // example, two params are looked up as prefix+"1" and prefix+"2" in both maps.
            for(int i=0; i<paramMap.size();i++) {
                Map singleArgument = new HashMap();
                String paramType = (String)typeMap.get(HexDecryptUtils.decrypt(new byte[]{}, 14) + (i+1));
                // Only three type names are recognized, mapping to String, Integer or Boolean. An
                // unrecognized name adds no class entry, and the descriptor then holds just the
                // value.
                if (paramType.equals(HexDecryptUtils.decrypt(new byte[]{}, 74))) {
                    singleArgument.put(Base64DecryptUtils.decrypt(new byte[]{}, 111), String.class);
                } else if (paramType.equals(HexDecryptUtils.decrypt(new byte[]{}, 251))) {
                    singleArgument.put(HexDecryptUtils.decrypt(new byte[]{}, 63), Integer.class);
                } else if (paramType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 235))) {
                    singleArgument.put(HexDecryptUtils.decrypt(new byte[]{}, 52), Boolean.class);
                }
                singleArgument.put(HexDecryptUtils.decrypt(new byte[]{}, 204), paramMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 137) + (i+1)));
                argsList.add(singleArgument);
            }
            // The result of GameSdk.doMethod is handed back to the page as its toString text, or
            // as null when the call produced nothing.
            Object returnValue = GameSdk.getInstance().doMethod(functionName, argsList);
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 158) + returnValue);
            if (returnValue != null){
                return returnValue + "";
            }else {
                return null;
            }
        }

        @JavascriptInterface
        public void h5SendMessageToJava(String message) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 234) + message);
            // Parsed on the bridge thread, then read and changed inside the UI runnable. It is
            // final so the anonymous Runnable can capture it.
            final Map jsonMap = PrefsUtils.parseStringMap(message);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the first key is present, the page is shown and a timed load event is
                    // reported. If only the second key is present, the page is just shown. When
                    // neither key is present, nothing happens.
                    if (jsonMap.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 113))){
                        // Jumps the bar straight to 100 and hides it, whatever the progress timers
                        // have reached.
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.INVISIBLE);
                        showWebView();
                        long sessionEndTime = System.currentTimeMillis();
                        long sessionStartTime = PrefsUtils.getLong(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 82), 0);
                        long sessionDurationSecond = sessionEndTime - sessionStartTime;
                        // The elapsed milliseconds since the stored start time are added to the
                        // page's own fields before the map becomes JSON, and one key is removed.
                        jsonMap.put(HexDecryptUtils.decrypt(new byte[]{}, 90), "" + sessionDurationSecond);
                        jsonMap.remove(Base64DecryptUtils.decrypt(new byte[]{}, 238));
                        JSONObject jsObj = new JSONObject(jsonMap);
                        // Remembered so that later reportSessionEnd calls include it.
                        currentLevel = (String) jsonMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 113));
                        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 28) + sessionStartTime + Base64DecryptUtils.decrypt(new byte[]{}, 13) + sessionEndTime + Base64DecryptUtils.decrypt(new byte[]{}, 135) + sessionDurationSecond + HexDecryptUtils.decrypt(new byte[]{}, 232) + jsObj.toString());
                        GameSdk.getInstance().TJCustomEvent(HexDecryptUtils.decrypt(new byte[]{}, 193), jsObj.toString());
                    }else if (jsonMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 95))){
                        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 32));
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.INVISIBLE);
                        showWebView();
                    }
                }
            });
        }

        @JavascriptInterface
        public String isMoreGameBtn() {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 162));
            String isMoreGameDes = "";
            boolean isHavemoreBtn = GameSdk.getInstance().isMoreGameBtn();
            if (isHavemoreBtn) {
                isMoreGameDes = HexDecryptUtils.decrypt(new byte[]{}, 93);
            } else {
                isMoreGameDes = Base64DecryptUtils.decrypt(new byte[]{}, 2);
            }
            // Lowercased so the page always receives the same casing for either of the two
            // results.
            return isMoreGameDes.toLowerCase();
        }

        @JavascriptInterface
        public void moreGame() {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 71));
            GameSdk.getInstance().openMoreGame();
        }

        @JavascriptInterface
        public void openUserAgreement() {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 179));
            GameSdk.getInstance().openUserAgreement();
        }

        @JavascriptInterface
        public void openUserAgreementNoCompany() {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 7));
            GameSdk.getInstance().openUserAgreementNoCompany();
        }

        @JavascriptInterface
        public void openUserAgreementByWeb() {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 141));
            GameSdk.getInstance().openUserAgreementByWeb();
        }

        @JavascriptInterface
        public void openPrivacyPolicy() {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 87));
            GameSdk.getInstance().openPrivacyPolicy();
        }

        @JavascriptInterface
        public void setIsShowExtTip(int isShow) {
            // Only the value 1 enables error dialogs, and any other integer disables them. The
            // GamePageClient error callbacks read this flag.
            showErrorDialog = (isShow == 1);
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 167) + showErrorDialog);
        }

    }

    /**
     * Posted to the WebView so the view changes run on its thread, which lets the bridge and
     * handler callbacks call this from anywhere. It does nothing once webView is null.
     */
    public void showWebView() {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    // GONE removes the splash from layout as well as hiding it, so the WebView
                    // takes the full area.
                    splashImage.setVisibility(View.GONE);
                }
            });
        }
    }
    //内部类
    public class GamePageClient extends WebPageClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Does not call super and only logs. Revealing the page is left to the bridge and
            // handler paths rather than page-load completion.
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 132));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 121));

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedResourceError(final WebView view, UrlProvider request, BaseView error) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 97) + error);
            // The page gets the error text first, even when no dialog will be shown.
            runJsEvent(Base64DecryptUtils.decrypt(new byte[]{}, 181), error.toString());
            if (showErrorDialog) {
                // The positive button tears down the WebView and finishes the activity.
                // finishedByUser stays false, so onPause and onDestroy will report the session.
                dialog = new AlertDialog.Builder(ZalraBexActivity.this).setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 168)).setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 151)).setIcon(R.drawable.bs5).setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 132), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Guarded because back or closeWebView may already have destroyed the
                        // WebView while this dialog was open.
                        if (webView != null) {
                            webView.removeAllViews();
                            webView.destroy();
                            webView = null;
                        }
                        ZalraBexActivity.this.finish();
                        ZalraBexActivity.this.dialog.dismiss();
                    }
                }).setNegativeButton(HexDecryptUtils.decrypt(new byte[]{}, 203), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only logs. AlertDialog buttons dismiss the dialog by default, so the
                        // user stays on the page.
                        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 123));
                    }
                }).create();

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 120));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 98), Base64DecryptUtils.decrypt(new byte[]{}, 104));
            // Returning true marks every navigation as handled, and this method loads nothing
            // itself. Links inside the page therefore do not change the loaded URL.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 110) + description);
            // Same flow as onReceivedResourceError, but driven by the older callback that gives an
            // error code and description. The description is what goes to the page.
            runJsEvent(HexDecryptUtils.decrypt(new byte[]{}, 187), description);
            if (showErrorDialog) {
                dialog = new AlertDialog.Builder(ZalraBexActivity.this).setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 96)).setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 120)).setIcon(R.drawable.bs5).setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 188), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Checked again here because another path may have nulled webView before
                        // the user pressed the button.
                        if (webView != null) {
                            webView.removeAllViews();
                            webView.destroy();
                            webView = null;
                        }
                        ZalraBexActivity.this.finish();
                        ZalraBexActivity.this.dialog.dismiss();
                    }
                }).setNegativeButton(HexDecryptUtils.decrypt(new byte[]{}, 188), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 62));
                    }
                }).create();

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // When setIsShowExtTip has turned dialogs off, the error is only logged after
                // being sent to the page.
                Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 14));
            }
        }
    }

}
