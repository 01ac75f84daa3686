// Stand-in for the MiMo ad SDK's EventRecordRelativeLayout (vendor SDK, not available): a RelativeLayout
// that records the last touch (down/up coordinates, size, screen position on a tap) for click reports.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import ad.event.TrackingParams;

public class EventRecordRelativeLayout extends RelativeLayout {
    private final TouchRecorder recorder = new TouchRecorder();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        recorder.record(this, ev);
        return super.onInterceptTouchEvent(ev);
    }

    public TrackingParams getViewEventInfo() {
        return recorder.info;
    }

    /** Touch bookkeeping shared by the event-recording layouts. */
    static final class TouchRecorder {
        TrackingParams info = new TrackingParams();
        long downTime;

        void record(android.view.View view, MotionEvent ev) {
            int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis();
                info = new TrackingParams();
                info.eventType = (int) ev.getX();
                info.styleType = (int) ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                info.sourceType = (int) ev.getX();
                info.adType = (int) ev.getY();
                info.positionType = view.getWidth();
                info.videoType = view.getHeight();
                if (Math.abs(info.sourceType - info.eventType) < slop && Math.abs(info.adType - info.styleType) < slop
                        && System.currentTimeMillis() - downTime < ViewConfiguration.getTapTimeout()) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    info.actionType = location[0];
                    info.stateType = location[1];
                }
            }
        }
    }
}
