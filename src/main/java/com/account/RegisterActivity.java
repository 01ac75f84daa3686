/*
 * Runs a sign-up screen that collects phone, password, password confirmation, verification code
 * and ID card number, checks them locally and then sends them through ApiClient. onCreate binds
 * the views and creates the shared handler before setupListeners wires the text watchers and
 * buttons, and setupListeners ends by making the agreement text clickable. Each watcher posts a
 * delayed task to the handler, and the ID card watcher also stores its validation result in
 * idNumber, which doRegister reads later. On a successful response the code waits twice on the
 * handler, then calls service.register(phone) and closes the screen.
 */
package com.account;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.lifecycle.core.SdkManager;
import app.network.sign.ApiClient;
import app.network.sign.IdCardValidator;
import app.network.sign.MessageActivity;

/**
 * Inherits handler, progressDialog, service, idNumber and the three delayed tasks; only handler is
 * assigned in this class.
 */
public class RegisterActivity extends MessageActivity {

    /**
     * The view fields stay null until onCreate looks them up, so no method here may run before
     * onCreate.
     */
    public EditText confirmPasswordField;
    public EditText idCardField;
    public CheckBox agreeCheckBox;
    public EditText passwordField;
    public EditText phoneField;
    public EditText verifyCodeField;
    /**
     * Tag for the Log.i call in the phone watcher, read through getLogTag.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 126);
    public TextView agreementText;
    public ImageView submitButton;
    public ImageView closeButton;

    /**
     * Checks run in a fixed order, and each failure shows one toast and returns, so only the first
     * problem is reported. Example: empty phone plus mismatched passwords gives only the
     * empty-phone toast.
     */
    public final void doRegister() {
        // Trimming means a field of only spaces counts as empty.
        String phone = phoneField.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 226));
            return;
        }

        String password = passwordField.getText().toString().trim();
        if (password.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 168));
            return;
        }

        String confirmPwd = confirmPasswordField.getText().toString().trim();
        if (confirmPwd.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 86));
            return;
        }

        String verifyCode = verifyCodeField.getText().toString().trim();
        if (verifyCode.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 123));
            return;
        }

        String idCard = idCardField.getText().toString().trim();
        if (idCard.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 190));
            return;
        }

        // The phone must contain a fixed substring, or the request is not sent.
        if (!phone.contains(Base64DecryptUtils.decrypt(new byte[]{}, 108))) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 240));
            return;
        }

        // Both values are already trimmed, so "abc " and "abc" count as equal here.
        if (!password.equals(confirmPwd)) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 111));
            return;
        }

        // idNumber holds the validator's result for the ID card field
        if (!idNumber.equals(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
            // On failure the validator's own result string becomes the toast text.
            showToast(idNumber);
            return;
        }

        // Shown before the request starts; onResponse dismisses it before doing anything else.
        progressDialog = ProgressDialog.show(this, "", HexDecryptUtils.decrypt(new byte[]{}, 117));

        ApiClient.getInstance().postWithToken(phone, password, verifyCode, idCard,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onResponse(final int code, final String message, int retryTimes) {
                        progressDialog.dismiss();

                        // Both outcomes wait 1000 ms before showing their toast.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A code of 0 is the only success case.
                                if (code == 0) {
                                    showToast(HexDecryptUtils.decrypt(new byte[]{}, 209));
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs about 2000 ms after the response: 1000 ms
                                            // before the toast, then 1000 ms more.
                                            service.register(phone);
                                            finish();
                                        }
                                    }, 1000);
                                } else {
                                    // The server message is appended to a fixed prefix, and the
                                    // screen stays open so the user can try again.
                                    showToast(HexDecryptUtils.decrypt(new byte[]{}, 110) + message);
                                }
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * Each watcher works only in afterTextChanged and cancels its own task before it may post it
     * again, so a task fires only 3000 ms after the last edit. Example: three keystrokes one
     * second apart fire the task 3 s after the third.
     */
    public final void setupListeners() {
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs the trimmed phone text on every change.
                Log.i(getLogTag(RegisterActivity.this), HexDecryptUtils.decrypt(new byte[]{}, 80) + s.toString().trim());
                handler.removeCallbacks(hexMessageTask);
                // The task is scheduled again only when the trimmed phone lacks the same substring
                // that doRegister requires.
                if (!s.toString().trim().contains(HexDecryptUtils.decrypt(new byte[]{}, 173))) {
                    handler.postDelayed(hexMessageTask, 3000);
                }
            }
        });

        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(base64MessageTask);
                // Compares untrimmed text, unlike doRegister: "abc" against "abc " schedules the
                // task here but passes the check at submit.
                if (!passwordField.getText().toString().equals(s.toString())) {
                    handler.postDelayed(base64MessageTask, 3000);
                }
            }
        });

        idCardField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(pendingTask);
                // Updated on every edit, so doRegister always sees the result for the current ID
                // text.
                idNumber = IdCardValidator.validateIdNumber(s.toString().trim());
                // The task is posted only when the result differs from this constant.
                if (!idNumber.equals(Base64DecryptUtils.decrypt(new byte[]{}, 83))) {
                    handler.postDelayed(pendingTask, 3000);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped view from transparent to opaque over 300 ms as click feedback.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();
                // Closing without the box checked asks first. The neutral button only dismisses,
                // so the screen stays open. The positive button checks the box and then closes.
                if (!agreeCheckBox.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                    AlertDialog dialog = builder.setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 205))
                            .setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 117))
                            .setCancelable(false)
                            .setNeutralButton(HexDecryptUtils.decrypt(new byte[]{}, 173), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the dialog closes; the activity stays.
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 230), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    agreeCheckBox.setChecked(true);
                                    dialog.dismiss();
                                    // The box is checked first, so it is already set when the
                                    // activity finishes.
                                    RegisterActivity.this.finish();
                                }
                            })
                            .create();
                    dialog.show();
                } else {
                    // With the box already checked the screen closes at once.
                    RegisterActivity.this.finish();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();
                // Same confirmation flow as the close button, but the positive button submits
                // instead of closing.
                if (!agreeCheckBox.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                    AlertDialog dialog = builder.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 216))
                            .setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 71))
                            .setCancelable(false)
                            .setNeutralButton(Base64DecryptUtils.decrypt(new byte[]{}, 5), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 176), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    agreeCheckBox.setChecked(true);
                                    dialog.dismiss();
                                    // The box is checked before doRegister runs.
                                    RegisterActivity.this.doRegister();
                                }
                            })
                            .create();
                    dialog.show();
                    // Keeps doRegister from running until the user picks a dialog button.
                    return;
                }
                RegisterActivity.this.doRegister();
            }
        });

        setupAgreementLinks();
    }

    /**
     * Turns two fixed character ranges of the layout's agreement text into red links that open the
     * privacy policy and the user agreement through SdkManager. The text must be at least 15
     * characters long, or setSpan throws IndexOutOfBoundsException.
     */
    public final void setupAgreementLinks() {
        SpannableStringBuilder sssb = new SpannableStringBuilder(agreementText.getText().toString());

        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SdkManager.getInstance().showPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the default link underline is not drawn; only the color
                // changes.
                ds.setColor(Color.RED);
            }
        };

        ClickableSpan agreementLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SdkManager.getInstance().showUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };

        // Covers characters 6 to 9. Text typed at the end of the range would extend the span.
        sssb.setSpan(privacyLink, 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Covers characters 11 to 14, so character 10 between the two links is not clickable.
        sssb.setSpan(agreementLink, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick methods.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(sssb);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return views only from the inflated
        // layout.
        setContentView(R.layout.vji);

        closeButton = (ImageView) findViewById(R.id.hs_);
        phoneField = (EditText) findViewById(R.id.f8u);
        passwordField = (EditText) findViewById(R.id.vbc);
        confirmPasswordField = (EditText) findViewById(R.id.bgd);
        verifyCodeField = (EditText) findViewById(R.id.r9w);
        idCardField = (EditText) findViewById(R.id.l9_);
        submitButton = (ImageView) findViewById(R.id.tv_realname_register);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        agreeCheckBox = (CheckBox) findViewById(R.id.qn9);
        // Created before setupListeners, because the watchers and doRegister post to it.
        handler = new Handler();

        setupListeners();
    }

    /**
     * Static pass-throughs that let callers holding an instance reach its members.
     */
    public static void startRegister(RegisterActivity activity) {
        activity.doRegister();
    }

    public static EditText getPasswordField(RegisterActivity activity) {
        return activity.passwordField;
    }

    public static CheckBox getAgreeCheckBox(RegisterActivity activity) {
        return activity.agreeCheckBox;
    }

    /**
     * Used by the phone watcher to get the log tag.
     */
    public static String getLogTag(RegisterActivity activity) {
        return activity.logTag;
    }
}
