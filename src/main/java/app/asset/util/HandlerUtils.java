/*
 * Routes Runnables to one shared Handler obtained from MessageDispatcher.getInstance(); post and
 * postDelayed only forward to post2 and postDelayed2.
 */
package app.asset.util;

import android.os.Handler;

import app.dispatch.MessageDispatcher;

public class HandlerUtils {
    public static class MainHandlerHolder {
        /**
         * This is set when MainHandlerHolder is first initialized, so the dispatcher is not asked
         * for its instance until a handler is first needed.
         */
        public static final Handler mainHandler = MessageDispatcher.getInstance();


        public static Handler getMainHandler() {
            return mainHandler;
        }
    }

    public static void postDelayed2(final Runnable runnable, final long j) {
        HandlerUtils.MainHandlerHolder.getMainHandler().postDelayed(runnable, j);
    }

    public static Handler getMainHandler() {
        return HandlerUtils.MainHandlerHolder.getMainHandler();
    }

    public static void post2(final Runnable runnable) {
        HandlerUtils.MainHandlerHolder.getMainHandler().post(runnable);
    }

    public static void post(Runnable runnable) {
        post2(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        postDelayed2(runnable, delayMillis);
    }
}
