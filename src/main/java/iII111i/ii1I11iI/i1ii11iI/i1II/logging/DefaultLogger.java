/*
 * Writes messages to Android's Log under TAG plus a subTag, picking the Log method from the level.
 * When Log.isLoggable allows the level for TAG, the message is first prefixed with the caller's
 * simple class name, method and line number.
 */
package iII111i.ii1I11iI.i1ii11iI.i1II.logging;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DefaultLogger implements Logger {

    public boolean enabled = true;

    public String TAG = HexDecryptUtils.decrypt(new byte[0], 246);

    @Override
    public void log(int level, String subTag, String msg, Throwable tr) {
        boolean loggable = Log.isLoggable(TAG, level);
        // Output is skipped only when the logger is disabled and the level is not loggable; an
        // enabled logger still writes, just without the caller prefix.
        if(!enabled && !loggable){
            return;
        }
        if(loggable){
            //在消息前加上调用处的类名、方法名和行号
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[5];
            String fullClassName = stackTrace.getClassName();
            // lastIndexOf returns -1 when the separator is absent, so +1 gives 0 and the full name
            // is kept.
            String className = fullClassName.substring(fullClassName.lastIndexOf(Base64DecryptUtils.decrypt(new byte[0], 210)) + 1);
            String methodName = stackTrace.getMethodName();
            int lineNumber = stackTrace.getLineNumber();
            msg = className
                    + HexDecryptUtils.decrypt(new byte[0], 25)
                    + methodName
                    + HexDecryptUtils.decrypt(new byte[0], 72)
                    + lineNumber
                    + HexDecryptUtils.decrypt(new byte[0], 161)
                    + msg;
        }
        String full_tag = TAG + subTag;
        switch (level) {
            case Log.VERBOSE:
                Log.v(full_tag, msg, tr);
                break;
            case Log.DEBUG:
                Log.d(full_tag, msg, tr);
                break;
            case Log.INFO:
                Log.i(full_tag, msg, tr);
                break;
            case Log.WARN:
                Log.w(full_tag, msg, tr);
                break;
            case Log.ERROR:
                Log.e(full_tag, msg, tr);
                break;
            // ASSERT and unknown levels fall to Log.i without the throwable.
            case Log.ASSERT:
            default:
                Log.i(full_tag, msg);
                break;

        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
