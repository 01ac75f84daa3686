/*
 * Runs one pass of a periodic check for a ConnectivityReceiver: it first asks the receiver's
 * handler to start its state check, then, only while the network is connected, queues a delayed
 * message for each upload type 0, 1 and 2. Each delay comes from OneTrackSwitch.getRetryInterval
 * for that type. Any exception is caught and logged, so the run ends quietly.
 */
package com.xiaomi.onetrack.scheduler2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.OneTrackSwitch;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger;

public class PeriodicCheckTask implements Runnable {
    public final ConnectivityReceiver receiver;

    public PeriodicCheckTask(ConnectivityReceiver connectivityReceiver) {
        this.receiver = connectivityReceiver;
    }

    @Override
    public void run() {
        this.receiver.handler.runStateCheck();
        try {
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{75, 108, 111, 50, 87, 84, 104, 99, 67, 71, 69, 77, 97, 82, 115, 61, 10}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 121) + isNetworkConnected);
            if (isNetworkConnected) {
                int[] types = {0, 1, 2};
                for (int index = 0; index < 3; index++) {
                    int what = types[index];
                    int delay = OneTrackSwitch.getRetryInterval(what);
                    // Types that already have a queued message are skipped, so repeated checks
                    // never stack duplicate messages or push back one already waiting.
                    if (!this.receiver.handler.hasMessages(what)) {
                        this.receiver.handler.sendEmptyMessageDelayed(what, delay);
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 226) + e);
        }
    }
}
