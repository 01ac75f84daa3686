package app.timer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import app.lifecycle.core.SdkManager;

public class ExitNoticeWorker extends Worker {

    public ExitNoticeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        HexDecryptUtils.decrypt(new byte[]{} , 1);
    }

    public static void showDialog(ExitNoticeWorker worker, Context context) {
        worker.showExitDialog(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{} , 73),
                HexDecryptUtils.decrypt(new byte[]{} , 122));

        HandlerUtils.post2(
                new Runnable() {
                    @Override
                    public void run() {
                        showExitDialog(SdkManager.getInstance().getAppContext());
                    }
                }
        );
        return Result.success();
    }

    public final void showExitDialog(Context context){
        Activity activity = SdkManager.getInstance().getCurrentActivity();
        if( activity == null ) return ;
        if( activity.isFinishing() || activity.isDestroyed() ) return ;

        Dialog dialog = new Dialog(activity , R.style.kl9 );
        View contentView = LayoutInflater.from(context).inflate(R.layout.eks, null );
        TextView textView = contentView.findViewById(R.id.ai2 );
        textView.setText(context.getString(R.string.h5h));
        View viewSure = contentView.findViewById(R.id.rbs);
        viewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击快速闪动
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f , 1f, 300f);
                animator.start();

                // 退出APP
                System.exit(0);
            }
        });

        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params =  window.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.8);
        // 设置 Dialog 的宽度和高度
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT ;
        window.setAttributes(params);
    }
}
