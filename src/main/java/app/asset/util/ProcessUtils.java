/*
 * Finds the current process's name from three sources in turn: a static method called by
 * reflection, the bytes of a file read up to a zero byte, and the ActivityManager's process list
 * matched by pid. Each source reports failure as an empty string, which makes getProcessName try
 * the next. isMainProcess compares the result with the package name.
 */
package app.asset.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
    public static String getProcessName(Context context) {
        String processNameFromReflection = getProcessNameFromReflection(context);
        if (processNameFromReflection.isEmpty()) {
            processNameFromReflection = getProcessNameFromProc();
            if (processNameFromReflection.isEmpty()) {
                // Only an empty string moves on to the next source; the last fallback's answer is
                // returned even if it is also empty.
                return getProcessNameFromActivityManager(context);
            }
        }
        return processNameFromReflection;
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // A null name yields false because equals fails before length is read; the length check
        // rejects a match between two empty strings.
        return packageName.equals(processName) && processName.length() > 0;
    }

    public static String getProcessNameFromActivityManager(Context context) {
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 59))).getRunningAppProcesses();
        // A null list from the system is treated the same as finding no entry for this pid.
        if (runningAppProcesses == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo next: runningAppProcesses) {
            if (next.pid == myPid) {
                return next.processName;
            }
        }
        return "";
    }

    public static String getProcessNameFromProc() {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(Base64DecryptUtils.decrypt(new byte[]{}, 213));
            byte[] bArr = new byte[256];
            String str2 = "";
            int i = 0;
            // read up to 256 bytes, stopping at the first zero byte
            while (true) {
                int read = fileInputStream.read();
                if (read <= 0 || i >= 256) {
                    break;
                }
                int i2 = i + 1;
                bArr[i] = (byte) read;
                i = i2;
            }
            if (i > 0) {
                // Bytes are decoded with a charset named by a decoded string; an immediate zero
                // byte or end of file leaves the result empty.
                str2 = new String(bArr, 0, i, HexDecryptUtils.decrypt(new byte[]{}, 229));
            }
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return str2;
        } catch (Throwable th) {
            th.printStackTrace();
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getProcessNameFromReflection(Context context) {
        try {
            // Passing false loads the class without running its static initializer. The null
            // receiver passed to invoke requires the looked-up method to be static.
            Class<?> cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 48), false, Application.class.getClassLoader());
            try {
                Method method = cls.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 246));
                method.setAccessible(true);
                Object invoke = method.invoke((Object) null, new Object[0]);
                // A non-String result, including null, and any reflective failure all map to an
                // empty string.
                if (invoke instanceof String) {
                    return (String) invoke;
                }
                return "";
            } catch (Throwable th) {
                th.printStackTrace();
                return "";
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
            return "";
        }
    }
}
