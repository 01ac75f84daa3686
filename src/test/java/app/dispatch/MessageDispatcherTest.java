package app.dispatch;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatcherTest {

    @Test
    public void messageWithNoListenerIsOnlyLogged() {
        MessageDispatcher dispatcher = new MessageDispatcher();
        dispatcher.handleMessage(Message.obtain());
        assertEquals(0, dispatcher.getListenerCount());
    }
}
