/*
 * A process-wide Handler on the main looper that passes each message it receives to every
 * registered MessageHandler, newest first, or only logs when none is registered. SingletonHolder
 * creates the single instance when that class is first used, and callers add handlers straight
 * into the public listeners Vector.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Vector;

public class MessageDispatcher extends Handler {
    public static final String TAG = MessageDispatcher.class.getSimpleName();

    /**
     * 消息监听器
     */
    public interface MessageHandler {
        /**
         * 事件处理
         *
         * @param msg
         */
        void handleMsg(Message msg);
    }

    public Vector<MessageHandler> listeners = new Vector<>();

    public static class SingletonHolder {
        public static final MessageDispatcher instance = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return instance;
        }
    }

    public static MessageDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    public MessageDispatcher() {
        super(Looper.getMainLooper());
        Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 38));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 有监听器时分发给监听器，否则只打印日志
        if (getListenerCount() > 0) {
            dispatchToListeners(msg);
        } else {
            Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 44));
        }
    }

    // 从最后注册的监听器开始倒序分发
    public final void dispatchToListeners(Message msg) {
        // Copying to an array first lets a handler change listeners during dispatch without
        // disturbing the loop; with A, B, C registered, C runs first and A last.
        Object[] obj = listeners.toArray();
        for (int i = obj.length - 1; i >= 0; i--) {
            ((MessageHandler) obj[i]).handleMsg(msg);
        }
    }

    public synchronized int getListenerCount() {
        return listeners.size();
    }

}
