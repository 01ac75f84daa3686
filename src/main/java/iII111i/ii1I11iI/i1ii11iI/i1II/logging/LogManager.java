/*
 * Process-wide singleton that sends each log call to an optional custom Logger, unsplit, and to a
 * DefaultLogger in chunks.
 */
package iII111i.ii1I11iI.i1ii11iI.i1II.logging;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class LogManager {

    public static ReentrantLock lock = new ReentrantLock();

    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    public volatile static LogManager logManager;

    public static LogManager getInstance(){
        if(logManager == null){
            lock.lock();
            if (logManager == null) {
                logManager = new LogManager();
            }
            lock.unlock();
        }

        return logManager;
    }


    public Logger logger;

    public DefaultLogger defaultLogger;

    {
        defaultLogger = new DefaultLogger();
    }
    public void log(int level, String subTag, String msg, Throwable tr){
        if(logger != null){
            logger.log(level, subTag, msg, tr);
        }
        if(defaultLogger != null){
            // TextUtils.isEmpty is true for null and "", so such messages reach only the custom
            // logger.
            if (!TextUtils.isEmpty(msg)) {
                int maxLogSize = 3000;
                int stringLength = msg.length();
                // Chunks are 3000 characters, but the last one takes the remainder: a length of
                // 7000 gives count 2, with parts 0–3000 and 3000–7000; a length of 2999 gives
                // count 0 and one call.
                int count = stringLength / maxLogSize;
                if (count >= 1) {
                    for (int i = 0; i < count; i++) {
                        String sub;
                        if (i == count - 1) {
                            sub = msg.substring(i * maxLogSize);
                        } else {
                            sub = msg.substring(i * maxLogSize, (i + 1) * maxLogSize);
                        }
                        // tr is passed with every chunk, so it can be printed once per chunk.
                        defaultLogger.log(level, subTag, sub, tr);
                    }
                } else {
                    defaultLogger.log(level, subTag, msg, tr);
                }
            }


        }
    }

    /**
     * Affects only the default logger; a custom logger keeps receiving every call.
     */
    public void setEnabled(boolean enabled) {
        if(defaultLogger != null){
            defaultLogger.setEnabled(enabled);
        }
    }

}
