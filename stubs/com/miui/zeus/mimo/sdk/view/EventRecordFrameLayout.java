// Stand-in for the MiMo ad SDK's EventRecordFrameLayout (com.miui.zeus.mimo.sdk.view, vendor SDK, not
// available): a FrameLayout that records the last tap on it (down/up points, size, place on screen) as the
// "view event info" the ad's click monitors are filled from, the way the project's BannerAdView does.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import ad.event.TrackingParams;

public class EventRecordFrameLayout extends FrameLayout {
    private TrackingParams info = new TrackingParams();
    private long downTime;

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            info = new TrackingParams();
            info.eventType = (int) event.getX();
            info.styleType = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            info.sourceType = (int) event.getX();
            info.adType = (int) event.getY();
            info.positionType = getWidth();
            info.videoType = getHeight();
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(info.sourceType - info.eventType) < slop && Math.abs(info.adType - info.styleType) < slop
                    && System.currentTimeMillis() - downTime < ViewConfiguration.getTapTimeout()) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                info.actionType = location[0];
                info.stateType = location[1];
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public TrackingParams getViewEventInfo() {
        return info;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
