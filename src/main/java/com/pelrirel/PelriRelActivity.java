/*
 * Shows a centered, dialog-sized screen with tip labels, an age-level image and linked text, then
 * records the user's consent choice through ConsentManager. onCreate reads SplashAdConfig for
 * orientation, tip types and age level, and reads UpdateConfig's status code through
 * getAgreementFlag to decide which buttons lead where. Clicks are routed by the integer tag on
 * each button: 1 is close, 2 is accept and 3 is cancel. For some status codes, a second,
 * non-cancelable dialog built by createMyDialog is shown while the root view is hidden.
 */
package com.pelrirel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.activity.BaseActivity;

import app.consent.ConsentManager;
import app.consent.ui.ConsentDialog;
import app.asset.util.DeviceUtils;
import app.asset.util.LogUtils;
import app.config2.SplashAdConfig;
import app.lifecycle.core.StatsReporter;
import app.net.config.UpdateConfig;

/**
 * 适龄提示界面
 */
public class PelriRelActivity extends BaseActivity implements View.OnClickListener {
    // 关闭按钮
    private Button closeBtn;

    /**
     * Tagged 3 in onCreate and shown only when the agreement flag is 4, 5 or 6.
     */
    private Button nagativeBtn;

    /**
     * Tagged 2; tapping it grants consent, notifies the listener and finishes the activity.
     */
    private Button positiveBtn;
    /**
     * Set to INVISIBLE while the cancel dialog is up, and set back to VISIBLE when that dialog
     * returns to this screen.
     */
    private View rootView = null;
    // 关闭二次弹窗
    private Dialog cancelDialog;

    /**
     * Age level from SplashAdConfig. It picks the drawable in onCreate and is passed to
     * getPelriRelAction when the image is tapped. Locals named flag in onCreate and onClick shadow
     * it to hold the agreement status instead.
     */
    public int flag = 0;
    /**
     * Read from the launching Intent, defaulting to 0, and passed to every UpdateConfig launch
     * call made from the clickable spans.
     */
    public int companyIndex = 0;

    /**
     * Has no tag, so onClick recognises it by its id rather than through the tag switch.
     */
    private ImageView ageAppropriateTips;
    private final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 45);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is skipped only when the app targets API 28 or higher and the device runs
        // API 26 or 27. Every other combination applies the configured orientation.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // 8.0、8.1 系统上跳过设置屏幕方向
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 197));
        } else {
            setRequestedOrientation(SplashAdConfig.getInstance().getScreenOrientation());
        }
        // Runs before super.onCreate and before the layout is set, so it sees the activity before
        // any view exists.
        SplashAdConfig.getInstance().onPageCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gfy);
        rootView = findViewById(R.id.ayf);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width, wraps
        // its content height and sits centered.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        TextView tv_kwb = findViewById(R.id.h2v);
        TextView tv_ool = findViewById(R.id.py_);
        TextView tv_ych = findViewById(R.id.iwg);
        // All three labels start hidden. Each one appears only if some tip type contains its
        // matching substring, so one entry can reveal several labels, and repeated matches just
        // set the same text again.
        tv_kwb.setVisibility(View.GONE);
        tv_ool.setVisibility(View.GONE);
        tv_ych.setVisibility(View.GONE);
        String[] tipTypes = SplashAdConfig.getInstance().getTipTypes();
        if (tipTypes != null && tipTypes.length > 0) {
            for (int i = 0; i < SplashAdConfig.getInstance().getTipTypes().length; i++) {
                String text = SplashAdConfig.getInstance().getTipTypes()[i];
                if (text.contains(Base64DecryptUtils.decrypt(new byte[]{}, 166))) {
                    tv_ool.setVisibility(View.VISIBLE);
                    tv_ool.setText(getResources().getString(R.string.ool) + getResources().getString(R.string.x38));
                }
                if (text.contains(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    tv_kwb.setVisibility(View.VISIBLE);
                    tv_kwb.setText(getResources().getString(R.string.kwb) + getResources().getString(R.string.fm_));
                }
                if (text.contains(HexDecryptUtils.decrypt(new byte[]{}, 254))) {
                    tv_ych.setVisibility(View.VISIBLE);
                    tv_ych.setText(getResources().getString(R.string.ych) + getResources().getString(R.string.q8u));
                }
            }
        } else {
            // A null or empty tip-type array falls back to showing only this first label with its
            // default text.
            tv_ool.setVisibility(View.VISIBLE);
            tv_ool.setText(getResources().getString(R.string.ool) + getResources().getString(R.string.x38));
        }
        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 171), 0);
        // 初始化view
        TextView tv_content = findViewById(R.id.u6q);
        // Without LinkMovementMethod, the ClickableSpans in the text would draw but never receive
        // taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Flag 0 selects the main-screen text and offsets in createSpannableString. The cancel
        // dialog passes 1 instead.
        tv_content.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = findViewById(R.id.lzw);
        // These tag values are cast back to int in onClick and must match its switch cases 1, 2
        // and 3.
        closeBtn.setTag(1);

        nagativeBtn = findViewById(R.id.ftu);
        nagativeBtn.setTag(3);

        positiveBtn = findViewById(R.id.x6r);
        positiveBtn.setTag(2);

        ageAppropriateTips = findViewById(R.id.f10);
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 175) + SplashAdConfig.getInstance().getAgeLevel());
        flag = SplashAdConfig.getInstance().getAgeLevel();
        // Levels 1, 2 and 3 each show their own drawable. Any other value, including the default
        // 0, hides the image.
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.fxv));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.l4i));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.mpe));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        // 添加监听
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        // 判断是否需要展示取消协议按钮
        int flag = getAgreementFlag();
        // Because getAgreementFlag maps -1 to 6, a status code of -1 also shows the negative
        // button.
        if (flag == 4 || flag == 5 || flag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }

        DeviceUtils.setImmersiveMode(this);
        StatsReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 71));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can only be left through its buttons. All other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // 返回true则表示屏蔽系统返回键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves any touch that reaches the activity unconsumed.
        return false;
    }

    /**
     * 构造Spannable内容
     */
    private SpannableStringBuilder createSpannableString(int flag) {
        // An empty update text selects the two-link resource; otherwise the three-link resource is
        // used. The hard-coded offsets below are character positions inside those strings and must
        // be kept in step with the resources. setSpan throws IndexOutOfBoundsException if an end
        // index passes the text length.
        String textPre = SplashAdConfig.getInstance().getUpdateText();
        String textFinal = TextUtils.isEmpty(textPre) ?
                getResources().getString(R.string.ykv) :
                getResources().getString(R.string.dji);
        // With flag 0, the ranges are [7,13), [14,20) and, when update text exists, [21,29). With
        // flag 1, they become [2,6), [7,11) and [12,18).
        int first = 21;
        int second = 14;
        int startIndex = 7;
        int itemLen = 8;
        int fuLen = 6;
        // Flag 1 is used by the cancel dialog, whose shorter resource text needs these smaller
        // offsets.
        if(flag==1) {
            startIndex = 2;
            textFinal = TextUtils.isEmpty(textPre) ?
                    getResources().getString(R.string.yjr) :
                    getResources().getString(R.string.gmd);
            itemLen = 6;
            first = 12;
            fuLen = 4;
            second = 7;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(textFinal);
        // Only the first two ranges are colored here. The third range, at first..first+itemLen,
        // exists only in the update-text variant.
        if(TextUtils.isEmpty(textPre)) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 60))),
                    startIndex, startIndex + fuLen,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 128))),
                    second, second + fuLen,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 224))),
                    startIndex, startIndex + fuLen,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 219))),
                    second, second + fuLen,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 209))),
                    first, first + itemLen,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Covers the same range as the first color span: it reports a stat, then launches the
        // install flow for companyIndex. updateDrawState sets the link color and removes the
        // underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                StatsReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 32));
                UpdateConfig.obtain().launchInstall(PelriRelActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 242)));
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + fuLen, 0);

        // The second link launches the store first and reports afterwards, the opposite order from
        // the first link.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UpdateConfig.obtain().launchStore(PelriRelActivity.this, companyIndex);
                StatsReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 255));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 69)));
                ds.setUnderlineText(false);
            }
        }, second, second + fuLen, 0);

        // The third link is added only when update text is present, matching the three-link
        // resource chosen at the top.
        if (!TextUtils.isEmpty(textPre)) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    UpdateConfig.obtain().launchUpdate(PelriRelActivity.this, companyIndex);
                    StatsReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 222));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 104)));
                    ds.setUnderlineText(false);
                }
            }, first, first + itemLen, 0);
        }
        return builder;
    }

    @Override
    public void onClick(View v) {
        // Only views with no tag fall through to the id check; of the views wired in onCreate,
        // that is the age image.
        if (v.getTag() != null) {
            int tag = (int) v.getTag();
            switch (tag) {
                case 1://关闭按钮
                    StatsReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 36));
                    int flag = getAgreementFlag();
                    // Close shows the confirmation dialog for flags 2, 3, 5 and 6 (including -1
                    // mapped to 6). Any other flag denies consent and finishes immediately.
                    if (flag == 2 || flag == 3 || flag == 5 || flag == 6) {
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    StatsReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 165));
                    // Consent is granted before the listener is notified, and the activity
                    // finishes whether or not a listener is set.
                    ConsentManager.getInstance(this).grantConsent();
                    if (ConsentManager.getInstance(this).listener != null) {
                        ConsentManager.getInstance(this).listener.onAccepted();
                    }
                    finish();
                    break;
                case 3: //取消按钮
                    StatsReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 233));
                    // Reuses the local declared in case 1, since switch cases share one scope.
                    // Cancel opens the dialog only for flags 5 and 6, so flag 4 denies at once.
                    flag = getAgreementFlag();
                    if (flag == 5 || flag == 6) {
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                    break;
            }
        } else if (v.getId() == R.id.f10) {
            // Outside the switch, flag refers to the field, so the age level, not the agreement
            // status, is passed here.
            String appropriateAgeAction = SplashAdConfig.getInstance().getPelriRelAction(this, flag);
            if (!TextUtils.isEmpty(appropriateAgeAction)) {
                SplashAdConfig.getInstance().handlePelriRelAction(this, appropriateAgeAction);
            }
        }
    }

    private int getAgreementFlag() {
        // A status code of -1 is treated as 6, so it follows flag 6's path in every check above.
        // For example, -1 shows the negative button and lets the dialog's cancel deny consent.
        int flag = UpdateConfig.obtain().getStatusCode();
        return flag == -1 ? 6 : flag;
    }


    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        // This is the denial path: consent is cleared, then onDenied is called if a listener
        // exists, then the activity finishes.
        ConsentManager.getInstance(PelriRelActivity.this).clearConsent();
        if (ConsentManager.getInstance(PelriRelActivity.this).listener != null) {
            ConsentManager.getInstance(PelriRelActivity.this).listener.onDenied();
        }
        finish();
    }

    /**
     * 初始化取消弹出框
     */
    private Dialog createMyDialog(Context context, String message,
                                  String confirmText, String cancelText, View.OnClickListener confirmClick,
                                  View.OnClickListener cancelClick, View.OnClickListener closeClick) {
        // Width 330 and height -2 (wrap content) are passed to ConsentDialog, and the same layout
        // is also set as its content view.
        Dialog dialog = new ConsentDialog(context, 330.0F, -2.0F, R.layout.obe, R.style.tzk);
        dialog.setContentView(R.layout.obe);
        TextView tv_content = dialog.findViewById(R.id.f8d);
        Button btn_confirm = dialog.findViewById(R.id.e9i);
        Button btn_cancel = dialog.findViewById(R.id.fz7);
        ImageView btn_close = (AppCompatImageView) dialog.findViewById(R.id.fox);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Flag 1 gives the dialog the shorter text with its own link offsets; the links act
        // exactly as on the main screen.
        tv_content.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        btn_confirm.setText(confirmText);
        btn_cancel.setText(cancelText);
        // A null listener leaves that control with no click handler.
        if (confirmClick != null) {
            btn_confirm.setOnClickListener(confirmClick);
        }
        if (cancelClick != null) {
            btn_cancel.setOnClickListener(cancelClick);
        }
        if (closeClick != null) {
            btn_close.setOnClickListener(closeClick);
        }
        return dialog;
    }

    /**
     * 显示取消弹窗
     */
    private void showCancelDialog(final int flag) {
        StatsReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 2));
        // 提醒弹窗
        cancelDialog = createMyDialog(this, "", getString(R.string.rv0), getString(R.string.uo_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                StatsReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 81));
                // The dialog is cancelled before finish, so it is not left showing when the
                // activity ends.
                cancelDialog.cancel();
                ConsentManager.getInstance(PelriRelActivity.this).grantConsent();
                if (ConsentManager.getInstance(PelriRelActivity.this).listener != null) {
                    ConsentManager.getInstance(PelriRelActivity.this).listener.onAccepted();
                }
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消
                StatsReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 70));
                // Cancel inside the dialog denies and finishes for flags 3 and 6. For flags 2 and
                // 5, it dismisses the dialog and restores the main screen.
                if (flag == 3 || flag == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭
                StatsReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 244));
                // The close icon always returns to the main screen without changing consent.
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });

        // Neither the back key nor an outside touch dismisses the dialog, so only its three
        // controls can close it.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // The root view is hidden after the dialog shows. Each dialog path that returns here
        // restores it; the others finish the activity.
        rootView.setVisibility(View.INVISIBLE);
    }
}
