/*
 * Holds process-wide SDK state in static fields: the application context, a session id, feature
 * flags, and main and worker handlers. init must run before getAppContext, getApplication or
 * getWorkerHandler, which throw IllegalStateException while no context is stored. The setters for
 * the debug and telemetry flags also push each change to Logger or send it through
 * BroadcastSender.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.core.util.BroadcastSender;
import app.util.reflect.DeviceInfo;
import app.startup.InitializerManager;

import java.util.UUID;

public final class SdkGlobals {
   public static Handler workerHandler = null;
   public static boolean debugMode;
   /**
    * Bound to the main looper at class load, so it can be used before init.
    */
   public static Handler mainHandler = new Handler(Looper.getMainLooper());
   public static boolean telemetryEnabled;
   public static boolean enabled = true;
   public static Context appContext;
   public static String sessionId;

   public SdkGlobals() {
   }

   public static Context getAppContext() {
      checkInitialized();
      return appContext;
   }

   public static Application getApplication() {
      checkInitialized();
      // Falls back to getApplicationContext when the stored context is not itself an Application.
      // The cast assumes that call returns an Application.
      return !(appContext instanceof Application) ? (Application)appContext.getApplicationContext() : (Application)appContext;
   }

   public static void setEnabled(boolean enabledFlag) {
      enabled = enabledFlag;
   }

   public static void setDebugMode(boolean mode) {
      debugMode = mode;
      Logger.setDebugEnabled(mode);
      BroadcastSender.sendPrimaryBroadcast(mode);
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static void checkInitialized() {
      if (appContext == null) {
         throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{},105));
      }
   }

   public static void init(Context context) {
      // Only the first stored context is kept; later calls with a different context leave it
      // unchanged.
      if (appContext == null) {
         appContext = (!(context instanceof Application)) ? (Context)DeviceInfo.getAppContext(context) : (Context)context;
      }

      // The session id is generated once per process and reused by later init calls.
      if (TextUtils.isEmpty(sessionId)) {
         sessionId = UUID.randomUUID().toString();
      }

      // Runs on every init call whose stored context is an Application, not only on the first
      // call.
      if (appContext instanceof Application) {
         InitializerManager.initAll((Application)appContext);
      }
   }

   public static boolean isTelemetryEnabled() {
      return telemetryEnabled;
   }

   public static String getSessionId() {
      return sessionId;
   }

   public static void setTelemetryEnabled(boolean enabledFlag) {
      telemetryEnabled = enabledFlag;
      BroadcastSender.sendSecondaryBroadcast(enabledFlag);
   }

   public static Handler getMainHandler() {
      return mainHandler;
   }

   public static boolean isDebugMode() {
      return debugMode;
   }

   // Lazily creates the background handler thread
   public static Handler getWorkerHandler() {
      checkInitialized();
      if (workerHandler == null) {
         // Checked a second time under the class lock so that concurrent first calls create just
         // one thread.
         synchronized (SdkGlobals.class) {
            if (workerHandler == null) {
               HandlerThread ht = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{},91) + appContext.getPackageName());
               if (!ht.isAlive()) {
                  ht.start();
               }

               // getLooper blocks until the started thread has prepared its looper.
               workerHandler = new Handler(ht.getLooper());
            }
         }
      }
      return workerHandler;
   }
}
