/*
 * Persists one tracked event on a background thread and then nudges the upload pipeline. run
 * stores the event through its EventStore, copies each record of a batch event into the
 * EventDatabase singleton and schedules an upload for batches, logs the event's instance id and
 * parameters, and finally hands the event's priority to UploadManager.
 */
package com.xiaomi.onetrack.scheduler2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.event.EventBatch;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.scheduler.Scheduler;
import com.xiaomi.onetrack.util.Logger;

public class EventSaveTask implements Runnable {
    public final EventData event;
    public final EventStore storage;

    public EventSaveTask(EventStore storage, EventData event) {
        this.storage = storage;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            EventStore.insertFromTask(storage, event);
            // Batches with a null record list skip both the per-record inserts and the upload
            // scheduling, but still reach the dispatch below.
            if (event instanceof EventBatch && ((EventBatch) event).getRecords() != null) {
                for (EventRecord record : ((EventBatch) event).getRecords()) {
                    EventDatabase.insert(EventDatabase.getInstance(), record);
                }
                Scheduler.getInstance().scheduleUpload();
            }
            Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 214),
                    Base64DecryptUtils.decrypt(new byte[]{}, 239) + event.getInstanceId()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 146) + event.getParams().toString());
            int priority = event.getPriority();
            UploadManager.getInstance().dispatch(priority, false);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 50),
                    HexDecryptUtils.decrypt(new byte[]{}, 21), e);
        }
    }
}
