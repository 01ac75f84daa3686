/*
 * Reacts to a broadcast Intent by starting uploads; only two specific actions are handled, and any
 * other action makes run return without doing anything.
 */
package com.xiaomi.onetrack.scheduler2;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.scheduler.Scheduler;
import com.xiaomi.onetrack.util.Logger;

public class IntentActionTask implements Runnable {
    public final Intent intent;
    public final ActionDispatcher handler;

    public IntentActionTask(ActionDispatcher handler, Intent intent) {
        this.handler = handler;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 186))
                || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
            Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 41),
                    Base64DecryptUtils.decrypt(new byte[]{}, 60));
            int priority;
            // One of the handled actions dispatches at priority 0 and the other falls to priority
            // 2; both then also schedule an upload.
            if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 40))) {
                priority = 0;
            } else {
                priority = 2;
            }
            UploadManager.getInstance().dispatch(priority, false);
            Scheduler.getInstance().scheduleUpload();
        }
    }
}
