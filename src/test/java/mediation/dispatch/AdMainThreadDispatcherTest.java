package mediation.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMainThreadDispatcherTest {

    @Test
    public void callsRunOnTheMainThreadAheadOfQueuedWorkAndPickTheActivityForm() {
        List<String> calls = new ArrayList<>();
        BaseRewardAd reward = new BaseRewardAd() {
            @Override public void loadAD() { calls.add("reward.load"); }
            @Override public void showAD() { calls.add("reward.show()"); }
            @Override public void showAD(Activity activity) { calls.add("reward.show(activity)"); }
        };
        BaseInterstitialAd interstitial = new BaseInterstitialAd() {
            @Override public void loadAd() { calls.add("inter.load"); }
            @Override public void loadFullScreenAD() { calls.add("inter.loadFull"); }
            @Override public void show() { calls.add("inter.show()"); }
            @Override public void show(Activity activity) { calls.add("inter.show(activity)"); }
            @Override public void showAsPopupWindow() { calls.add("inter.popup()"); }
            @Override public void showAsPopupWindow(Activity activity) { calls.add("inter.popup(activity)"); }
            @Override public void showFullScreenAD(Activity activity) { calls.add("inter.showFull"); }
        };
        ViewGroup container = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseSplashAd splash = new BaseSplashAd() {
            @Override public void fetchAdOnly() { calls.add("splash.fetch"); }
            @Override public void showAd(ViewGroup group) { calls.add(group == container ? "splash.show" : "splash.show?"); }
        };
        shadowOf(Looper.getMainLooper()).pause();
        AdMainThreadDispatcher.mainHandler.post(() -> calls.add("queued"));

        AdMainThreadDispatcher.showRewardAd(reward, null);
        AdMainThreadDispatcher.showInterstitial(interstitial, new Activity());
        AdMainThreadDispatcher.showInterstitialAsPopup(interstitial, null);
        AdMainThreadDispatcher.showSplash(splash, container);
        assertEquals(0, calls.size());
        shadowOf(Looper.getMainLooper()).idle();

        // each call goes to the front of the queue: the last posted runs first, queued work last
        assertEquals(Arrays.asList("splash.show", "inter.popup()", "inter.show(activity)", "reward.show()", "queued"), calls);
    }
}
