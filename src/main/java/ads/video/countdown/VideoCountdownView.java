/*
 * Drives the countdown and mute controls drawn over a video ad. inflateInto must be called first:
 * it inflates the control layer into the parent, looks up the countdown text and mute button, and
 * registers itself as the video's listener. After that, the video's progress, end and mute
 * callbacks update the remaining seconds shown, the ended flag and the mute button state. Skip
 * eligibility is computed from the last reported position and duration.
 */
package ads.video.countdown;

import sdk.ads.internal.core.impl.video.BaseVideoView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.util.ResourceIds;
import app.util.ViewUtils;

/**
 * 封装视频广告倒计时组件
 */
public class VideoCountdownView implements View.OnClickListener, BaseVideoView.VideoAdListener {

    public Context context;

    /**
     * 视频广告播放组件
     */
    public BaseVideoView videoAd;

    /**
     * 渲染组件
     */
    public View container;

    /**
     * 倒计时显示组件
     */
    public TextView countdownText;

    /**
     * 静音按钮
     */
    public ImageView muteButton;

    /**
     * 当前播放时间（毫秒）
     */
    public long positionMs;

    /**
     * 视频总时长（毫秒）
     */
    public long durationMs;

    /**
     * 视频是否播放完成
     */
    public boolean videoEnded;

    /**
     * Stores references only; no views exist and no listener is registered until inflateInto runs.
     */
    public VideoCountdownView(Context context, BaseVideoView videoAd) {
        this.context = context;
        this.videoAd = videoAd;
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoStart() {
        // Clearing the flag means a replay must again reach thirty seconds before isSkipAllowed
        // returns true.
        videoEnded = false;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoEnd() {
        videoEnded = true;
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoClose() {
        if (muteButton != null) {
            muteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgress(int positionMs, int durationMs) {
        // The fields keep the raw values for the skip checks; the clamp below changes only the
        // parameters.
        this.positionMs = positionMs;
        this.durationMs = durationMs;

        // 播放时间不小于视频总时长时，剩余时间按0计算
        positionMs = positionMs < durationMs ? positionMs : durationMs;

        // 按秒计算，四舍五入
        long progressSec = Math.round((double) Math.round((durationMs - positionMs) / 1000.0));
        // Example: 12,400 ms of 30,000 ms leaves 17,600 ms, shown as 18 seconds; at or past the
        // end it shows 0.
        String countdownTxt = progressSec + HexDecryptUtils.decrypt(new byte[]{}, 95);

        // 可以跳过视频广告时追加文本
        if (isSkipButtonShown()) {
            countdownTxt += Base64DecryptUtils.decrypt(new byte[]{}, 68);
        }

        countdownText.setText(countdownTxt);
    }

    @Override
    public void onMuteChanged(boolean mute) {
        updateMuteState(mute);
    }

    /**
     * 是否要显示视频跳过按钮
     */
    public boolean isSkipButtonShown() {
        if (videoAd == null) {
            return false;
        }

        BaseAdInfo adInfo = videoAd.getAdInfo();
        if (adInfo == null) {
            return false;
        }

        // The decision belongs to BaseAdInfo, given the last reported position and duration and 30
        // for both thresholds.
        return adInfo.isShowSkipButton(positionMs, durationMs, 30L, 30L, false);
    }

    /**
     * 是否允许视频跳过
     */
    public boolean isSkipAllowed() {
        // Example: at 29,999 ms skipping is refused unless the video has ended; from 30,000 ms
        // onward it is allowed.
        return videoEnded || positionMs >= 30 * 1000;
    }

    /**
     * 更新广告静音状态
     */
    public void updateMuteState(boolean mute) {
        videoAd.setMute(mute);
        // The button is selected while sound is on, the inverse of the mute flag.
        muteButton.setSelected(!mute);
    }

    /**
     * 设置倒计时按钮点击事件监听器
     */
    public void setCountdownClickListener(View.OnClickListener listener) {
        if (countdownText != null) {
            countdownText.setOnClickListener(listener);
        }
    }

    /**
     * 绘制视频广告倒计时
     */
    public void inflateInto(ViewGroup parent) {
        // 避免重复绘制视频广告控制层
        if (container != null) {
            // A second call returns early, keeping the first views and listener.
            return;
        }

        container = ViewUtils.inflate(context, ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 78)), parent);
        countdownText = (TextView) ViewUtils.findViewWithClickArea(container, ResourceIds.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 157)), ClickAreaType.TYPE_COUNTDOWN);

        muteButton = (ImageView) ViewUtils.findView(container, ResourceIds.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 209)));
        muteButton.setOnClickListener(this);

        videoAd.setOnVideoAdListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on this resource id toggle mute, flipping the video's current muted flag.
        if (v.getId() == ResourceIds.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 205))) {
            updateMuteState(!videoAd.muted);
        }
    }
}
