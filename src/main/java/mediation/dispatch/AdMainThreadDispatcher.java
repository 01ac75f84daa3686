package mediation.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;
import com.qq.e.mediation.interfaces.BaseNativeUnifiedAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

public class AdMainThreadDispatcher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showRewardAd(BaseRewardAd baseRewardAd, Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    baseRewardAd.showAD(activity);
                } else {
                    baseRewardAd.showAD();
                }
            }
        });
    }

    public static void loadNativeAd(BaseNativeUnifiedAd baseNativeUnifiedAd, int adCount) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseNativeUnifiedAd.loadData(adCount);
            }
        });
    }

    public static void loadRewardAd(BaseRewardAd baseRewardAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseRewardAd.loadAD();
            }
        });
    }

    public static void showFullScreenInterstitial(BaseInterstitialAd baseInterstitialAd, Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseInterstitialAd.showFullScreenAD(activity);
            }
        });
    }

    public static void loadBannerAd(BaseBannerAd baseBannerAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseBannerAd.loadAD();
            }
        });
    }

    public static void loadFullScreenInterstitial(BaseInterstitialAd baseInterstitialAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseInterstitialAd.loadFullScreenAD();
            }
        });
    }

    public static void loadInterstitial(BaseInterstitialAd baseInterstitialAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseInterstitialAd.loadAd();
            }
        });
    }

    public static void fetchSplash(BaseSplashAd baseSplashAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseSplashAd.fetchAdOnly();
            }
        });
    }

    public static void showInterstitial(BaseInterstitialAd baseInterstitialAd, Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    baseInterstitialAd.show(activity);
                } else {
                    baseInterstitialAd.show();
                }
            }
        });
    }

    public static void showInterstitialAsPopup(BaseInterstitialAd baseInterstitialAd, Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    baseInterstitialAd.showAsPopupWindow(activity);
                } else {
                    baseInterstitialAd.showAsPopupWindow();
                }
            }
        });
    }

    public static void showSplash(BaseSplashAd baseSplashAd, ViewGroup viewGroup) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseSplashAd.showAd(viewGroup);
            }
        });
    }
}
