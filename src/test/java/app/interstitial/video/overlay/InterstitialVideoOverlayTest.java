package app.interstitial.video.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The overlay over the interstitial video: countdown (with the skip label after 5 s), mute, end of video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialVideoOverlayTest {
    @Test
    public void countdownMuteAndEnd() {
        Application app = RuntimeEnvironment.getApplication();
        InterstitialVideoView video = new InterstitialVideoView(app);
        InterstitialVideoOverlay overlay = new InterstitialVideoOverlay(app, video, new BaseAdInfo(1L, "t1", null));
        overlay.countdownText = new TextView(app);
        overlay.muteButton = new ImageView(app);
        List<String> calls = new ArrayList<>();
        overlay.setVideoCallback(new InterstitialVideoView.d() {
            @Override public void a(View view) { calls.add("click"); }
            @Override public void a() { calls.add("close"); }
            @Override public void onVideoEnd() { calls.add("end"); }
            @Override public void onVideoPause() { }
            @Override public void onVideoResume() { }
            @Override public void onVideoStart() { calls.add("start"); }
        });

        overlay.onVideoStart();
        overlay.a(3000, 10000);
        assertEquals("7", overlay.countdownText.getText().toString());
        overlay.a(6000, 10000);
        assertEquals("4b155", overlay.countdownText.getText().toString());

        overlay.b(true);
        assertTrue(video.f);
        assertFalse(overlay.muteButton.isSelected());

        // end of video: skip mode 5 (not 0) finishes the video: end callback, player stopped and released
        overlay.onVideoEnd();
        assertEquals(List.of("start", "end"), calls);
        assertTrue(video.stopped);
        assertTrue(video.released);
    }
}
