package com.ads.base;

import android.app.Activity;
import android.content.Context;

import app.device.params.RequestParams;

/**
 * Base of the pay plugins PaymentSdk holds (PaymentAdAdapter is one). A plugin names its platform id and
 * its fee file (its unit id), loads its pay SDK, takes an order in showAd and hands the result to its
 * result listener. A plugin whose SDK has a market, more-games or exit screen overrides their members.
 */
public abstract class AdBaseAdapter {
    public interface AdResultListener {
        void onResult(RequestParams params);
    }

    private boolean loaded = false;
    private AdResultListener resultListener;

    public abstract boolean isAdAvailable(Context context);

    public abstract int getPriority();

    public abstract int getPlatformId();

    public abstract void showAd(Activity activity, RequestParams params);

    public abstract String getAdUnitId();

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Loads the plugin; a plugin whose SDK needs more overrides this. */
    public boolean loadAd(Context context) {
        return true;
    }

    public void onLoadSucceeded() {
        loaded = true;
    }

    public void onLoadResult(RequestParams params) {
        if (resultListener != null) {
            resultListener.onResult(params);
        }
    }

    public void setResultListener(AdResultListener listener) {
        this.resultListener = listener;
    }

    public int getMarketType() {
        return 0;
    }

    public boolean isMoreGame() {
        return false;
    }

    public boolean isExitGame() {
        return false;
    }

    public void openMoreGame() {
    }
}
