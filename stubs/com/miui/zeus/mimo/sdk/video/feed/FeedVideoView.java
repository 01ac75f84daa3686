// Stand-in for the MiMo ad SDK's FeedVideoView (vendor SDK, not available): the feed ad's video view.
// Plays nothing; a click on it, resume and pause reach the interaction listener.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {
    public interface f {
        void a(View view);

        void a();

        void onVideoStart();

        void onVideoResume();

        void onVideoPause();
    }

    public boolean mute;
    public BaseAdInfo adInfo;
    public f listener;

    public FeedVideoView(Context context) {
        this(context, null);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) listener.a(v);
        });
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    /** Binds the ad whose video this view plays. */
    public void a(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInteractionListener(f listener) {
        this.listener = listener;
    }

    /** Resumes the video. */
    public void l() {
        if (listener != null) listener.onVideoResume();
    }

    /** Pauses the video. */
    public void i() {
        if (listener != null) listener.onVideoPause();
    }
}
