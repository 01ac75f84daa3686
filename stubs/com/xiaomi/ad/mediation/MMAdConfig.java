// Stand-in for the Xiaomi ad mediation SDK's MMAdConfig (vendor SDK, not available): the request
// settings a loader is given; it holds the container and activity the ad is shown with.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public int sloganColor;
    public int rewardCount;
    public int videoOrientation;
    public int adCount;
    public String rewardName;
    public String userId;
    private ViewGroup bannerContainer;
    private ViewGroup splashContainer;
    private ViewGroup templateContainer;
    private Activity activity;

    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }

    public void setBannerContainer(ViewGroup container) { bannerContainer = container; }
    public ViewGroup getBannerContainer() { return bannerContainer; }
    public void setSplashContainer(ViewGroup container) { splashContainer = container; }
    public ViewGroup getSplashContainer() { return splashContainer; }
    public void setTemplateContainer(ViewGroup container) { templateContainer = container; }
    public ViewGroup getTemplateContainer() { return templateContainer; }
    public void setBannerActivity(Activity activity) { this.activity = activity; }
    public void setInsertActivity(Activity activity) { this.activity = activity; }
    public void setRewardVideoActivity(Activity activity) { this.activity = activity; }
    public void setSplashActivity(Activity activity) { this.activity = activity; }
    public Activity getActivity() { return activity; }
}
