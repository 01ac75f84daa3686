/*
 * Runnable that passes a batch of entries to ConfigCache for saving, logging the batch first when
 * debug output is on.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

// task for insert
public class InsertTask implements Runnable {
    public final ConfigCache cache;
    public final ArrayList entities;

    public InsertTask(ConfigCache cache, ArrayList entity) {
        this.cache = cache;
        this.entities = entity;
    }

    @Override
    public void run() {
        // The guard skips building the message, which renders the whole list through its toString,
        // when debug logging is off.
        if (Logger.debugEnabled) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 84),
                    Base64DecryptUtils.decrypt(new byte[]{}, 152) + entities);
        }
        // The constructor keeps the caller's list reference, so changes made to that list before
        // this runs are saved too.
        ConfigCache.saveEntriesFor(cache, entities);
    }
}
