package ads.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.core.AdInfo;
import ads.core.AdViewListener;
import app.ad.nativead.data.NativeAdData2;
import pl.droidsonroids.gif.GifImageView;

/** Native ad views binding an ad the test makes: layout from the ad's params, picture bound, view handed to the host, close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdViewsTest {
    private Activity activity;
    private final List<Object> attached = new ArrayList<>();
    private final AdViewListener host = new AdViewListener() {
        @Override public void attachView(View view, String key) { attached.add(view); attached.add(key); }
        @Override public Activity getActivity() { return activity; }
    };
    private Bitmap picture;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    private NativeAdData2 ad(AdInfo info) {
        NativeAdData2 data = new NativeAdData2(activity, info);
        data.setImage(picture);
        return data;
    }

    private static ImageView onlyImage(FrameLayout holder) {
        assertEquals(1, holder.getChildCount());
        return (ImageView) holder.getChildAt(0);
    }

    @Test
    public void gifViewPlacesFrameAtParamsBindsPictureAndCloses() {
        AdInfo info = new AdInfo("native", "gif", "p1");
        info.putParam("h63", "10");   // x
        info.putParam("h213", "20");  // y
        info.putParam("h111", "100"); // width
        info.putParam("b209", "150"); // height
        NativeGifAdView view = new NativeGifAdView(activity, ad(info));
        boolean[] closed = {false};
        view.setCloseListener(() -> closed[0] = true);

        view.onAdDataReady(host);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(100, lp.width);
        assertEquals(150, lp.height);
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        FrameLayout.LayoutParams holderLp = (FrameLayout.LayoutParams) view.imageHolder.getLayoutParams();
        assertEquals(120, holderLp.height); // gif frame: width * 6 / 5, its params kept (W17)
        assertSame(picture, ((BitmapDrawable) onlyImage(view.imageHolder).getDrawable()).getBitmap());
        boolean hasGif = false;
        for (int i = 0; i < view.rootLayout.getChildCount(); i++) {
            hasGif |= view.rootLayout.getChildAt(i) instanceof GifImageView;
        }
        assertTrue(hasGif);
        assertEquals(2, attached.size());
        assertSame(view, attached.get(0));
        assertEquals("h119", attached.get(1));

        // the close image (last child of the frame) tears the view down and tells the close listener
        view.rootLayout.getChildAt(view.rootLayout.getChildCount() - 1).performClick();
        assertTrue(closed[0]);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void jsonViewLaysOutBoxesFromJsonParam() {
        AdInfo info = new AdInfo("native", "json", "p2");
        info.putParam("b93", "{\"h71\":{\"h125\":10,\"h207\":20,\"b16\":100,\"h107\":50},"
                + "\"h114\":[{\"b49\":0,\"h25\":0,\"h195\":200,\"b77\":80}]}");
        NativeJsonAdView view = new NativeJsonAdView(activity, ad(info));

        view.onAdDataReady(host);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(200, lp.width);
        assertEquals(80, lp.height);
        FrameLayout.LayoutParams image = (FrameLayout.LayoutParams) view.bannerLayout.getLayoutParams();
        assertEquals(100, image.width);
        assertEquals(50, image.height);
        assertEquals(10, image.leftMargin);
        assertEquals(20, image.topMargin);
        View snapshot = view.bannerLayout.findViewById(com.yh.dgrj.mig.R.id.ad_snapshot);
        assertSame(picture, ((BitmapDrawable) ((ImageView) snapshot).getDrawable()).getBitmap());
        assertSame(view, attached.get(0));
        assertEquals("h69", attached.get(1));
    }

    @Test
    public void videoViewSizesStripByMsgTypeAndClosesOnCover() {
        AdInfo info = new AdInfo("native", "video", "p3");
        info.msgType = 7;
        NativeVideoAdView view = new NativeVideoAdView(activity, ad(info));
        boolean[] closed = {false};
        view.setCloseListener(() -> closed[0] = true);

        view.onAdDataReady(host);

        int size = app.core.toast.DensityUtils.dpToPx(activity, 80f);
        assertEquals(size * 6, view.getLayoutParams().width);
        assertEquals(size, view.getLayoutParams().height);
        assertEquals(size / 4, view.coverImage.getLayoutParams().height);
        assertSame(picture, ((BitmapDrawable) onlyImage(view.videoView).getDrawable()).getBitmap());
        assertEquals("b229", attached.get(1));

        view.coverImage.performClick();
        assertTrue(closed[0]);
    }

    @Test
    public void viewsStopOnHiddenColour() {
        // the "source" label of the logo row takes its colour from a hidden string: Color.parseColor refuses it
        AdInfo info = new AdInfo("native", "gif", "p4");
        info.putParam("h63", "0");
        info.putParam("h213", "0");
        info.putParam("h111", "100");
        info.putParam("b209", "100");
        NativeAdData2 data = ad(info);
        data.setTitle("source");
        NativeGifAdView gif = new NativeGifAdView(activity, data);
        assertThrows(IllegalArgumentException.class, () -> gif.onAdDataReady(host));
        // the native splash colours its ring button from hidden strings while it builds its tree
        assertThrows(IllegalArgumentException.class, () -> new SplashAdView(activity, ad(new AdInfo("splash", "s", "p5"))));
        assertTrue(attached.isEmpty());
    }
}
