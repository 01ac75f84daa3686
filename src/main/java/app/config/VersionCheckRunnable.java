package app.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.stats.EventReporter;
import com.uwsxay.DeviceInfo;
import com.yh.dgrj.mig.R;

import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import app.asset.util.PrefsUtils;
import app.config2.SplashAdConfig;
import app.core.toast.DensityUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VersionCheckRunnable implements Runnable {
  public final UpdateDialog updateDialog;
  public final boolean showNow;
  public final Activity activity;
  public final DefaultAnchor anchor;

  public VersionCheckRunnable(UpdateDialog updateDialog, boolean showNow, Activity activity, DefaultAnchor anchor) {
    this.updateDialog = updateDialog;
    this.showNow = showNow;
    this.activity = activity;
    this.anchor = anchor;
  }

  @Override
  public void run() {
    if (this.showNow) {
      if (UpdateDialog.getConfig(this.updateDialog) != null && UpdateDialog.getConfig(this.updateDialog).getKey() != null) {
        int mode = Integer.parseInt(UpdateDialog.getConfig(this.updateDialog).getKey());
        if (mode == 0) {
          SplashAdConfig.getInstance().setShowTitle(true);
          return;
        }

        Resources resources = this.activity.getResources();
        String packageName = this.activity.getPackageName();
        int layoutId = resources.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 38), packageName);
        if (layoutId > 0) {
          UpdateDialog.showIconDialog(this.updateDialog, this.activity, layoutId, this.anchor, mode);
        } else {
          LinearLayout layout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.nrd, null);
          ImageView iconView = (ImageView) layout.findViewById(R.id.tro);
          TextView titleView = (TextView) layout.findViewById(R.id.tv_tittle);
          TextView descView = (TextView) layout.findViewById(R.id.tv_desc);
          TextView leftButton = (TextView) layout.findViewById(R.id.tv_left_btn);
          TextView rightButton = (TextView) layout.findViewById(R.id.tv_right_btn);
          ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.tv_bar);
          Dialog versionDialog = new Dialog(this.activity, R.style.p_1);
          versionDialog.requestWindowFeature(1);
          versionDialog.setCancelable(false);
          int widthDp = 300;
          int dialogWidth = DensityUtils.dpToPx(this.activity, (float) widthDp);
          if (versionDialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            versionDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            if (dialogWidth > screenWidth) {
              dialogWidth = screenWidth * 9 / 10;
            }
          }

          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, -2);
          params.gravity = 17;
          versionDialog.setContentView(layout, params);
          iconView.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(this.activity.getApplicationInfo()));
          titleView.setText(HexDecryptUtils.decrypt(new byte[]{}, 49));
          descView.setMovementMethod(ScrollingMovementMethod.getInstance());
          descView.setText(UpdateDialog.getConfig(this.updateDialog).getHost());
          final Dialog dialog = versionDialog;
          final int mode1 = mode;
          View.OnClickListener rightListener;
          String savedPath;
          if (mode == 1) {
            String filePath = this.anchor.getFilePath();
            savedPath = PrefsUtils.getString(HexDecryptUtils.decrypt(new byte[]{}, 105), filePath, "");
            if (!TextUtils.isEmpty(savedPath) && (new File(savedPath)).exists()) {
              this.anchor.setFlag(true);
              leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 18));
              leftButton.setTag(savedPath);
              progressBar.setProgress(100);
            } else if (this.anchor.isFlagSet()) {
              this.anchor.setFlag(false);
              leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 73));
            } else {
              this.anchor.setFlag(false);
              leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 72));
            }

            leftButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                String currentPath = anchor.getFilePath();
                final String storedPath = PrefsUtils.getString(Base64DecryptUtils.decrypt(new byte[]{}, 9), currentPath, "");
                if (anchor.getMode() == 0) {
                  updateDialog.handleProgressAction(activity, storedPath, anchor, leftButton, titleView, progressBar, mode1);
                } else if (anchor.getMode() == 1) {
                  LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 207));
                  String appPackageName = activity.getPackageName();
                  DeviceInfo.init(activity);
                  if(DeviceInfo.tryOpenInstallerApp(appPackageName)){
                    return;
                  }
                  updateDialog.handleProgressAction(activity, storedPath, anchor, leftButton, titleView, progressBar, mode1);
                } else if (anchor.getMode() == 2) {
                  LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 199));
                  if(DeviceInfo.openUrl(anchor.getFilePath())){
                    return;
                  }
                  updateDialog.handleProgressAction(activity, storedPath, anchor, leftButton, titleView, progressBar, mode1);
                }
              }
            });
            rightButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 98));
            rightListener = new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                Map<String, Object> eventData;
                String eventName;
                if (anchor.isFlagSet()) {
                  eventData = new HashMap<>();
                  eventData.put(HexDecryptUtils.decrypt(new byte[]{}, 240), mode1);
                  eventName = HexDecryptUtils.decrypt(new byte[]{}, 161);
                } else {
                  eventData = new HashMap<>();
                  eventData.put(HexDecryptUtils.decrypt(new byte[]{}, 26), mode1);
                  eventName = Base64DecryptUtils.decrypt(new byte[]{}, 182);
                }

                EventReporter.reportEventWithObjects(eventName, eventData);
                if (updateDialog.updater != null) {
                  updateDialog.updater.cancelTask(anchor.getFilePath());
                }

                activity.finish();
                System.exit(0);
              }
            };
          } else {
            if (mode != 2) {
              return;
            }

            String filePath = this.anchor.getFilePath();
            savedPath = PrefsUtils.getString(HexDecryptUtils.decrypt(new byte[]{}, 107), filePath, "");
            if (!TextUtils.isEmpty(savedPath) && (new File(savedPath)).exists()) {
              progressBar.setProgress(100);
              leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 56));
              this.anchor.setFlag(true);
              leftButton.setTag(savedPath);
            } else if (this.anchor.isFlagSet()) {
              leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 247));
              this.anchor.setFlag(false);
            } else {
              leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 118));
              this.anchor.setFlag(false);
            }

            leftButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                dialog.dismiss();
                String currentPath = anchor.getFilePath();
                final String storedPath = PrefsUtils.getString(Base64DecryptUtils.decrypt(new byte[]{}, 120), currentPath, "");
                if (anchor.getMode() == 0) {
                  updateDialog.handleAction(activity, storedPath, anchor, leftButton, progressBar, mode1);
                } else if (anchor.getMode() == 1) {
                  LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 34));
                  DeviceInfo.init(activity);
                  if(DeviceInfo.tryOpenInstallerApp(activity.getPackageName())){
                    return;
                  }
                  updateDialog.handleAction(activity, storedPath, anchor, leftButton, progressBar, mode1);
                } else if (anchor.getMode() == 2) {
                  LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 149));
                  if(DeviceInfo.openUrl(anchor.getFilePath())){
                    return;
                  }
                  updateDialog.handleAction(activity, storedPath, anchor, leftButton, progressBar, mode1);
                }

              }
            });
            rightButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            rightListener = new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                Map<String, Object> eventData;
                String eventName;
                if (anchor.isFlagSet()) {
                  eventData = new HashMap<>();
                  eventData.put(HexDecryptUtils.decrypt(new byte[]{}, 222), mode1);
                  eventName = Base64DecryptUtils.decrypt(new byte[]{}, 127);
                } else {
                  eventData = new HashMap<>();
                  eventData.put(HexDecryptUtils.decrypt(new byte[]{}, 29), mode1);
                  eventName = HexDecryptUtils.decrypt(new byte[]{}, 66);
                }

                EventReporter.reportEventWithObjects(eventName, eventData);
                if (updateDialog.updater != null) {
                  updateDialog.updater.cancelTask(anchor.getFilePath());
                }
                dialog.dismiss();
              }
            };
          }

          rightButton.setOnClickListener(rightListener);
          Map<String, Object> eventParams = new HashMap<>();
          eventParams.put(HexDecryptUtils.decrypt(new byte[]{}, 106), mode);
          EventReporter.reportEventWithObjects(HexDecryptUtils.decrypt(new byte[]{}, 104), eventParams);
          versionDialog.show();
          versionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
              SplashAdConfig.getInstance().setShowTitle(true);
            }
          });
        }
      }

    } else {
      // Not ready yet: retry the check after a delay
      HandlerUtils.postDelayed2(new Runnable() {
        @Override
        public void run() {
          UpdateDialog.performCheck(updateDialog, VersionCheckRunnable.this.activity, anchor, showNow);
        }
      }, 2000L);
    }
  }
}
