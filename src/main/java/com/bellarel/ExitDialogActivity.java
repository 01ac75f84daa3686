/*
 * Shows a dialog-style screen that spans the full width, is only as tall as its content and sits
 * centered. Orientation and window setup from SplashAdConfig run first, then layout toa is
 * inflated. Back presses are ignored, so a click on view e2v is the exit this class provides.
 */
package com.bellarel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yh.dgrj.mig.R;

import app.config2.SplashAdConfig;
import app.activity.BaseActivity;

/**
 * 对话框样式的提示界面
 *
 */
public class ExitDialogActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These calls run before super.onCreate and setContentView, so the window is configured
        // before any content is attached.
        setRequestedOrientation(SplashAdConfig.getInstance().getOrientation());
        SplashAdConfig.getInstance().setupWindow(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.toa);
        findViewById(R.id.e2v).setOnClickListener(this);

        // This is done after setContentView so the window fills the screen width but only takes
        // the height of the layout's content.
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * The empty body swallows the back key, so the screen cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.e2v){
            finish();
        }
    }

    /**
     * Returning false leaves touches that no view consumed unhandled, and there is no
     * outside-touch dismissal here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
