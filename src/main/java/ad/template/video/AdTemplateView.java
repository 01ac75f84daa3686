/*
 * Abstract reward-video ad layout that binds the child views of a concrete template to the
 * RewardVideoView contract. Subclasses supply each child through the abstract getters and look the
 * children up in initViews, which onFinishInflate calls once inflation is done. On API 21 and
 * above, the app icon flipper is then clipped to a rounded outline. The video player is built
 * lazily on the first getVideoView call and made to fill the image/video container. Orientation is
 * only stored here for callers to read back.
 */
package ad.template.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import adkit.base.common.lib.shared.template.reward.view.EndPageView;
import adkit.base.common.lib.shared.template.reward.view.RewardVideoView;
import app.util.reflect.DeviceInfo;
import app.util.RoundRectOutlineProvider;

/* loaded from: classes.dex */
public abstract class AdTemplateView extends EventRecordRelativeLayout implements RewardVideoView {
    /**
     * Stays null until the first getVideoView call creates it, and is reused after that.
     */
    public TemplateVideoView videoView;
    /**
     * Written only by setScreenOrientation and stored as given, with no range check; it is 0 until
     * that call.
     */
    public int orientation;

    public AdTemplateView(Context context) {
        super(context);
    }

    public AdTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdTemplateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Runs from onFinishInflate before roundAppIcon, so getAppIconView must be able to return its
     * view once this returns, or the rounding finds null and is skipped.
     */
    public abstract void initViews();

    /**
     * The corner radius comes from getAppIconRoundingRadius, so a subclass can change the corner
     * by overriding that method; a null icon view is skipped silently.
     */
    public void roundAppIcon() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            // The outline provider only defines the shape, and the drawing is cut to it only by
            // the setClipToOutline call that follows.
            appIconView.setOutlineProvider(new RoundRectOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public EventRecordRelativeLayout getAdContainer() {
        // The template itself serves as the ad container, so callers get this same layout back.
        return this;
    }

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract EndPageView getEndPageView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract HandGuideBtn getHandGuideView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract FrameLayout getImageVideoContainer();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract ViewGroup getMainPageView();

    public int getOrientation() {
        return this.orientation;
    }

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract RelativeLayout getAnimView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract ViewFlipper getAppIconView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract ViewGroup getBottomContentView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract TextView getBrandView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract TextView getDspView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract TextView getDownloadView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract MimoTemplateMarkView getMarkView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public int getAppIconRoundingRadius() {
        // The radius is 13.1 run through DeviceInfo.dp2px with this view's context, and it is
        // recomputed on every call rather than cached.
        return DeviceInfo.dp2px(getContext(), 13.1f);
    }

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract MimoTemplateScoreView getScoreView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract TextView getSummaryView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract ProgressBar getVideoProgressView();

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public abstract ImageView getVolumeBtnView();

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child lookup waits until inflation has added the children, which is why it runs here and
        // not in the constructors.
        initViews();
        // Outline clipping needs API 21, so on older devices the icon keeps square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            roundAppIcon();
        }
    }

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public void setScreenOrientation(int orientation) {
        // The value is only stored, and nothing in this class lays the views out again when it
        // changes.
        this.orientation = orientation;
    }

    @Override // adkit.base.common.lib.shared.template.reward.view.RewardVideoView
    public TemplateVideoView getVideoView() {
        // The first call builds the player, and later calls return that same instance even if the
        // container has changed since.
        if (this.videoView == null) {
            this.videoView = new TemplateVideoView(getContext());
            FrameLayout imageVideoContainer = getImageVideoContainer();
            // Without a container, the player is still created and returned but is not attached
            // anywhere.
            if (imageVideoContainer != null) {
                // The container is cleared first so that the player becomes its only child.
                imageVideoContainer.removeAllViews();
                // -1 and -1 are MATCH_PARENT for width and height, and 17 is Gravity.CENTER, so
                // the player fills the container and is centred in it.
                imageVideoContainer.addView(this.videoView, new FrameLayout.LayoutParams(-1, -1, 17));
            }
        }
        return this.videoView;
    }
}
