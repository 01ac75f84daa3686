package com.pelrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.yh.dgrj.mig.R;
import com.zalrabex.web.ZalraBexActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ads.banner.GameSdk;
import app.asset.util.PrefsUtils;
import app.core.base.Singleton;
import app.lifecycle.core.SdkManager;
import app.net.config.UpdateConfig;

/**
 * The screens that Unity's calls open from the start, on a phone of 360 x 740 dp: each control that the code uses
 * has a size, lies on the screen and takes a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    private static Activity open(Class<? extends Activity> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Fails unless the view has a size and lies whole on the screen. */
    private static void shown(Activity screen, View view) {
        View window = screen.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    /** Touches the middle of the control through the window; fails unless the control's own click runs. */
    private static void touch(Activity screen, View view) {
        shown(screen, view);
        View.OnClickListener action = shadowOf(view).getOnClickListener();
        List<View> reached = new ArrayList<>();
        view.setOnClickListener(v -> {
            reached.add(v);
            action.onClick(v);
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(view + " takes no touch", List.of(view), reached);
    }

    @Test
    public void screensOpenedFromTheStartShowTheirControlsAndTakeTouches() {
        GameSdk.gameManager = null;
        PrefsUtils.init(RuntimeEnvironment.getApplication()); // as the program's Application does
        kaiatg start = Robolectric.buildActivity(kaiatg.class).create().start().get(); // its resume stops on MmkvStore
        SdkManager.getInstance().setActivity(start);

        // the H5 game fills the screen (its splash image covers the page until the page has loaded)
        start.OpenWebGLGame("http://127.0.0.1:1/game.html");
        Activity game = open(ZalraBexActivity.class);
        shown(game, game.findViewById(R.id.j8p));
        shown(game, game.findViewById(R.id.od1));

        // the agreement page: its bar's close and claim controls, then the retry of its error state. The page's
        // address is under a hidden extra name, so it finishes at once; its views are laid out all the same.
        // The agreement config's first load reads MmkvStore, which stops on its hidden store name: mark it as requested
        ((UpdateConfig) Singleton.getInstance(UpdateConfig.class)).requested = true;
        start.openUserAgreement();
        Activity page = open(com.web.WebViewActivity2.class);
        touch(page, page.findViewById(R.id.nil));
        com.web.WebViewActivity2 web = (com.web.WebViewActivity2) page;
        WebView webView = web.webView;
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "http://127.0.0.1:1/");
        shadowOf(Looper.getMainLooper()).idle();
        touch(page, web.retryView);
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        touch(page, ((ViewGroup) page.findViewById(R.id.wr_)).getChildAt(2)); // claim, by its android:onClick
        assertEquals(2, shadowOf(page).getResultCode());
        EventBus.getDefault().unregister(start);
        EventBus.getDefault().unregister(game);
    }
}
