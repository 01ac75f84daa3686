package ad.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.SdkGlobals;

/** The SDK's banner views: binding stops on their template layouts (resource type named by a hidden string); taps are recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerViewsTest {
    @Test
    public void bannerViewsStopOnTheirHiddenTemplateLayoutsAndRecordTapsForClickReports() {
        SdkGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAdInfo ad = GsonHolder.b().fromJson("{\"id\":61,\"templateType\":\"bannerB\",\"imgLocalPath\":\"/x.png\"}", BaseAdInfo.class);

        assertThrows(Resources.NotFoundException.class, () -> new BannerAdView(activity).setAdInfo(ad));
        BannerAdView2 view = new BannerAdView2(activity);
        assertThrows(Resources.NotFoundException.class, () -> view.bind(activity, ad));

        // a tap keeps its down/up points and the view's size for the click report
        long t = SystemClock.uptimeMillis();
        view.layout(0, 0, 300, 100);
        view.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 11, 20, 0));
        assertEquals(10, view.touchInfo.eventType);
        assertEquals(11, view.touchInfo.sourceType);
        assertEquals(300, view.touchInfo.positionType);
        assertEquals(100, view.touchInfo.videoType);
    }
}
