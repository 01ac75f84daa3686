/*
 * Shows a top-anchored notice window whose text comes from an Intent extra. With orientation 0 it
 * spans the full width; otherwise it is offset below the status bar. Window flags let outside
 * touches reach the windows behind while still reporting ACTION_OUTSIDE, which finishes the
 * activity, as does a click on view d3u. Window attributes are set before super.onCreate and
 * setContentView, and a boolean flag is stored through PrefsUtils once the text is set.
 */
package com.selnedor;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.asset.util.LogUtils;
import app.asset.util.PrefsUtils;
import app.config2.SplashAdConfig;
import app.core.toast.DensityUtils;

/**
 * 通知页
 *
 */
public class NoticeActivity extends Activity {

    public String message;
    public TextView messageView;

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up a resource id by three names and reads its pixel size. A resource that is not
        // found gives id 0 and leaves the height at 0, while any exception falls back to 30dp
        // converted by DensityUtils.
        int statusHeight = 0;
        try {
            int resourceId = getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 106));
            if (resourceId > 0) {
                statusHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            statusHeight = DensityUtils.dpToPx(this, 30.0F);
        }
        return statusHeight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ApplicationInfo ai = getApplicationInfo();
        int version = ai.targetSdkVersion;
        int orientation = SplashAdConfig.getInstance().getOrientation();

        //targetSdkVersion 28 以上且系统版本在 8.0(26)-9.0(28) 之间时不设置 screenOrientation
        //android.os.Build.VERSION_CODES.O 是 "8.0"(26)
        //android.os.Build.VERSION_CODES.P 是 "9.0"(28)
        if(version >= 28 && android.os.Build.VERSION.SDK_INT >= 26 && android.os.Build.VERSION.SDK_INT < 28){
            // In this version range only a trace log is written and no orientation is requested.
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 216));
        }else{
            setRequestedOrientation(orientation);
        }

        // NOT_TOUCH_MODAL passes touches outside the window to whatever is behind it, and
        // WATCH_OUTSIDE_TOUCH still delivers them here as ACTION_OUTSIDE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the gravity and offsets below place the window flush
        // with the top edge.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.horizontalMargin = 0f;
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. In that case the window spans the width
        // at y 0; otherwise it keeps its current width and is pushed down by the status bar
        // height, so a 72px bar puts its top at y 72.
        if (orientation == 0) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.verticalMargin = 0f;
            lp.y = 0;
        } else {
            lp.y =  getStatusBarHeight();
        }
        window.setAttributes(lp);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.uim);
        findViewById(R.id.d3u).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the extra is missing, message is null and setText(null) shows empty text.
        message = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 177));
        messageView = findViewById(R.id.jiv);

        // In landscape the text becomes 10sp and left-aligned, with 10dp side margins and a 2dp
        // top margin. These are set through new RelativeLayout params that replace the view's own.
        if (orientation == 0) {
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 107));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams messageLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageLP.leftMargin = DensityUtils.dpToPx(this, 10.0F);
            messageLP.rightMargin = DensityUtils.dpToPx(this, 10.0F);
            messageLP.topMargin = DensityUtils.dpToPx(this, 2.0F);
            messageView.setLayoutParams(messageLP);
        }

        messageView.setText(message);
        // Stores true under a key pair from Base64DecryptUtils on every creation, after the text
        // is set.
        PrefsUtils.putBoolean2(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 200), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches arrive only because of FLAG_WATCH_OUTSIDE_TOUCH set in onCreate; each
        // one closes the notice and is consumed.
        if(MotionEvent.ACTION_OUTSIDE == event.getAction()){
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
