package com.xiaomi.onetrack.scheduler2;

import org.json.JSONArray;

import java.util.ArrayList;

/** One upload page read from the event store: the decrypted events, their row ids and whether it is the last page. */
public class CacheEntry {
    public final JSONArray records;
    public final ArrayList<Long> ids;
    public final boolean last;

    public CacheEntry(JSONArray records, int count, ArrayList<Long> ids, boolean last) {
        this.records = records;
        this.ids = ids;
        this.last = last;
    }
}
