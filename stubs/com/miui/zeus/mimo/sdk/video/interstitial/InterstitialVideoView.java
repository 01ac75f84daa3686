// Stand-in for the MiMo ad SDK's InterstitialVideoView (vendor AAR): a plain frame that plays nothing.
// It keeps the mute flag (f), the video-event listener, and its stop (k) / release (p) calls.
package com.miui.zeus.mimo.sdk.video.interstitial;

import a.a.a.a.a.o.a_2;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class InterstitialVideoView extends FrameLayout {
    /** Callbacks of the interstitial around the video: click a(view), close a(), and the lifecycle. */
    public interface d {
        void a(View view);

        void a();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }

    /** muted */
    public boolean f;
    public a_2.Ii11iI_2 listener;
    public boolean stopped;
    public boolean released;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public void setMute(boolean muted) {
        f = muted;
    }

    public void setOnVideoAdListener(a_2.Ii11iI_2 listener) {
        this.listener = listener;
    }

    /** stop playback */
    public void k() {
        stopped = true;
    }

    /** release the player */
    public void p() {
        released = true;
    }
}
