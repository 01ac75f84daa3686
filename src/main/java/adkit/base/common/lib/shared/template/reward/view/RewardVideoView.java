package adkit.base.common.lib.shared.template.reward.view;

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

import ad.template.video.TemplateVideoView;

/** The parts of a reward video template the reward player works with. */
public interface RewardVideoView {
    EventRecordRelativeLayout getAdContainer();

    EndPageView getEndPageView();

    MimoTemplateFiveElementsView getFiveElementsView();

    HandGuideBtn getHandGuideView();

    FrameLayout getImageVideoContainer();

    ViewGroup getMainPageView();

    RelativeLayout getAnimView();

    ViewFlipper getAppIconView();

    MimoTemplateAppInfoView getAppInfoView();

    ViewGroup getBottomContentView();

    TextView getBrandView();

    TextView getDspView();

    TextView getDownloadView();

    MimoTemplateMarkView getMarkView();

    int getAppIconRoundingRadius();

    MimoTemplateScoreView getScoreView();

    RewardSkipCountDownView getSkipCountDownView();

    TextView getSummaryView();

    ProgressBar getVideoProgressView();

    ImageView getVolumeBtnView();

    void setScreenOrientation(int orientation);

    TemplateVideoView getVideoView();
}
