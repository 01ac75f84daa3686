package sdk.ads.internal.core.impl.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * Base of the ad SDK's video views: the subclass builds its views in initViews (run from the
 * constructor) and gives its picture and video surfaces; this keeps the ad, the mute state and the
 * listener the video events go to.
 */
public abstract class BaseVideoView extends FrameLayout {
    public boolean muted = true;
    public BaseAdInfo adInfo;
    public VideoAdListener videoAdListener;

    public interface VideoAdListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onVideoError();

        void onVideoStop();

        void onVideoClose();

        void onProgress(int positionMs, int durationMs);

        void onMuteChanged(boolean mute);
    }

    public BaseVideoView(Context context) {
        super(context);
        initViews(context);
    }

    public abstract void initViews(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    /** A mute toggle of the view's own controls; the listener hears of it. */
    public void onMuteChanged(boolean mute) {
        setMute(mute);
        if (videoAdListener != null) {
            videoAdListener.onMuteChanged(mute);
        }
    }

    public void adjustLayoutForOrientation(int orientation) {
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setOnVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }
}
