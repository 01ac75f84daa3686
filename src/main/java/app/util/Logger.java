/*
 * Writes tagged messages to the Android log, gated by a shared numeric level. Message methods
 * build the tag through buildPrefix and pass the text to printChunked. The throwable variants
 * append a stack trace with IP addresses masked and write it in one call. The level starts at 1,
 * so only warn and error output appears until setDebugEnabled(true) raises it.
 */
package app.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Pattern;

public class Logger {

   /**
    * Volatile so that a suffix set on one thread is seen by buildPrefix running on other threads.
    */
   public static volatile String customSuffix;
   /**
    * Thresholds are 0 for error, 1 for warn, 2 for info and 3 for debug. The default of 1 lets
    * warn and error through only.
    */
   public static int logLevel = 1;

   /**
    * Captured once at class load from the main looper, so buildPrefix can label main-thread calls
    * by comparing ids alone.
    */
   public static long mainThreadId;
   public static String baseTag;
   public static String customPrefix;

   static {
      mainThreadId = Looper.getMainLooper().getThread().getId();
      baseTag = HexDecryptUtils.decrypt(new byte[]{},159);
   }

   /**
    * Concatenates the string forms of the non-null arguments with no separator and logs them at
    * debug level. Null arguments are skipped rather than printed as text.
    */
   public static void debugArgs(String tag, Object... args) {
      if (logLevel >= 3 && args != null) {
         StringBuilder sb = new StringBuilder();

         for (Object i : args) {
            if (i != null){
               sb.append(i.toString());
            }
         }

         debug(tag, sb.toString());
      }

   }

   // Writes the message in 3000-char chunks; level 0=error, 1=warn, 2=info, 3=debug, 4=verbose
   public static void printChunked(String tag, String msg, int level) {
        if (TextUtils.isEmpty(msg)) return;

        int segmentSize = 3 * 1000;
        // Runs length/3000 + 1 passes. A 6500-char message yields chunks [0,3000), [3000,6000) and
        // [6000,6500). At exactly 6000 chars the third pass has start equal to end and is skipped
        // by the check below.
        for (int i = 0; i <= msg.length() / segmentSize; i++) {
            int start = i * segmentSize;
            int end = Math.min(msg.length(), (i + 1) * segmentSize);

            if (start < end) {
                String chunk = msg.substring(start, end);
                // A level outside 0 to 4 writes nothing.
                switch (level) {
                    case 0:
                        android.util.Log.e(tag, chunk);
                        break;
                    case 1:
                        android.util.Log.w(tag, chunk);
                        break;
                    case 2:
                        android.util.Log.i(tag, chunk);
                        break;
                    case 3:
                        android.util.Log.d(tag, chunk);
                        break;
                    case 4:
                        android.util.Log.v(tag, chunk);
                        break;
                }
            }
        }
   }

   public static void debugWithThrowable(String tag, String message, Throwable e) {
      if (logLevel >= 3) {
         // The throwable variants bypass printChunked, so a long trace is handed to the log in a
         // single call.
         android.util.Log.d(buildPrefix(tag), formatThrowable(message, e));
      }
   }

   public static void debug(String tag, String msg) {
      if (logLevel >= 3) {
         printChunked(buildPrefix(tag), msg, 3);
      }
   }

   public static void warn(String tag, String msg) {
      if (logLevel >= 1) {
         printChunked(buildPrefix(tag), msg, 1);
      }
   }

   public static String buildPrefix(String tag) {
      // Main-thread calls get a fixed label. Other threads use their name, or their numeric id
      // when the name is empty.
      String threadLabel = (mainThreadId == Thread.currentThread().getId())
              ? HexDecryptUtils.decrypt(new byte[]{},138)
              : (TextUtils.isEmpty(Thread.currentThread().getName())
                 ? String.valueOf(Thread.currentThread().getId())
                 : Thread.currentThread().getName());

      StringBuilder logSB = new StringBuilder();
      logSB.append(baseTag);
      logSB.append(Base64DecryptUtils.decrypt(new byte[]{},159));
      logSB.append(tag);
      logSB.append(HexDecryptUtils.decrypt(new byte[]{},94));

      // The optional prefix and suffix are appended only when set, each with its own separators.
      if (!TextUtils.isEmpty(customPrefix)) {
         logSB.append(customPrefix);
         logSB.append(HexDecryptUtils.decrypt(new byte[]{},223));
      }

      if (!TextUtils.isEmpty(customSuffix)) {
         logSB.append(HexDecryptUtils.decrypt(new byte[]{},244));
         logSB.append(customSuffix);
         logSB.append(HexDecryptUtils.decrypt(new byte[]{},127));
         logSB.append(HexDecryptUtils.decrypt(new byte[]{},161));
      }

      return logSB.append(Base64DecryptUtils.decrypt(new byte[]{},232)).append(threadLabel).append(Base64DecryptUtils.decrypt(new byte[]{},50)).toString();
   }

   // Masks IP addresses in the stack trace
   public static String formatThrowable(String message, Throwable e) {
      Pattern ipPattern = Patterns.IP_ADDRESS;
      // Every substring of the trace that matches the platform IP address pattern is replaced with
      // a fixed constant. The message is joined to the trace only after that replacement.
      String detail = ipPattern.matcher(android.util.Log.getStackTraceString(e)).replaceAll(HexDecryptUtils.decrypt(new byte[]{},82));
      return message + HexDecryptUtils.decrypt(new byte[]{},155) + detail;
   }

   public static void warnWithThrowable(String tag, String message, Throwable e) {
      if (logLevel >= 1) {
         android.util.Log.w(buildPrefix(tag), formatThrowable(message, e));
      }
   }

   public static void errorWithThrowable(String tag, String message, Throwable e) {
      if (logLevel >= 0) {
         android.util.Log.e(buildPrefix(tag), formatThrowable(message, e));
      }
   }

   public static void setDebugEnabled(boolean debugEnabled) {
      // 1000 exceeds every threshold, so all levels log. Passing false restores the default of 1,
      // not whatever level was set before.
      logLevel = debugEnabled ? 1000 : 1;
   }

   public static void info(String tag, String msg) {
      if (logLevel >= 2) {
         printChunked(buildPrefix(tag), msg, 2);
      }
   }

   public static void infoWithThrowable(String tag, String message, Throwable e) {
      if (logLevel >= 2) {
         android.util.Log.i(buildPrefix(tag), formatThrowable(message, e));
      }
   }

   public static void error(String tag, String msg) {
      if (logLevel >= 0) {
         printChunked(buildPrefix(tag), msg, 0);
      }
   }

   /**
    * Both overloads only delegate to debugArgs; no format string is applied to the arguments.
    */
   public static void logFormat(String tag, Object... args) {
      debugArgs(tag, args);
   }

   public static void debugFormat(String tag, Object[] args) {
      debugArgs(tag, args);
   }
}
