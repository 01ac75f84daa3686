/*
 * Hands a bound service's binder from the connection callback to a waiting caller:
 * onServiceConnected puts each delivered binder into a blocking queue, and takeBinder blocks until
 * one is there.
 */
package app.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ServiceBinderConnection implements ServiceConnection {
    public boolean bound = false;

    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

    // Blocks until the service connects; may only be called once
    public IBinder takeBinder() throws InterruptedException {
         // The flag is set before waiting and is never cleared, so a second call throws
         // IllegalStateException even if the first is still blocked.
         if(bound) throw new IllegalStateException();

         bound = true;
         return binders.take();
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binders.put(service);
        } catch (InterruptedException ignored){}
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
