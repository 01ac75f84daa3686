package app.asset.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * 检查设备版本，判断是否需要运行时请求权限
     * @return if need (true) or not (false)
     */
    public static boolean needsRuntimePermission() {
        // 判断Android系统版本是否为 6.0及以上
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 通用的获取权限方法
     * @param activity      activity
     * @param permissions   需要用户授权的权限
     */
    public static void requestPermissions(Activity activity, String... permissions) {
        if(permissions != null && permissions.length > 0) {
            try {
                ActivityCompat.requestPermissions(activity, permissions, 1);
            } catch(Exception e) {
            }
        }
    }

    /**
     * 检查是否存在某个permission
     * @param context       context
     * @param permission    permission
     * @return              enable (true) or not (false)
     */
    public static boolean hasPermission(Context context, String permission) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 是否申请了Permission
     * @param context	context
     * @param permission permission
     * @return 如果已经包含了permission为true,否则为false
     */
    public static boolean isPermissionDeclared(Context context, String permission) {
        try {
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions == null) {
                return false;
            }
            for (String per : requestedPermissions) {
                if (per.contains(permission)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        return false;
    }

    /**
     * 检查是否存在某个permission
     * @param context context
     * @param permissions permission
     * @return enable (true) or not (false)
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String per : permissions) {
            if (!hasPermission(context, per)) {
                return false;
            }
        }

        return true;
    }
}
