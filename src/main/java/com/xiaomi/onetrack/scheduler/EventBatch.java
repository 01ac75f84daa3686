package com.xiaomi.onetrack.scheduler;

import com.xiaomi.onetrack.event.EventRecord;

import java.util.ArrayList;

/** One page of queued URL events read from the database; {@link #last} when no rows are left. */
public class EventBatch {
    public final ArrayList<EventRecord> records;
    public final boolean last;

    public EventBatch(int count, ArrayList<EventRecord> records, boolean last) {
        this.records = records;
        this.last = last;
    }
}
