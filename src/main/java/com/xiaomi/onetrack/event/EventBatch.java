package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.ConfigCache;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends EventData {

    private static final String placeholder = null;

    private List<EventRecord> records = null;

    public EventBatch(String eventName, String accessKey, String instanceId, String events) {
        try {
            setEventName(eventName);
            setInstanceId(instanceId);
            setAccessKey(accessKey);
            setCreateTime(System.currentTimeMillis());
            JSONObject jsonObject = new JSONObject(events);
            JSONObject eventsParam = jsonObject.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 253));
            setParams(jsonObject);
            setPriority(ConfigCache.getInstance().getInt(eventName, instanceId, HexDecryptUtils.decrypt(new byte[]{}, 5), 0));
            parseRecords(eventsParam);
            stripBatchKey(eventsParam);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 196),
                    HexDecryptUtils.decrypt(new byte[]{}, 232) + e.toString());
        }

    }

    private void stripBatchKey(JSONObject eventsParam) {
        if (eventsParam == null) return;
        if (eventsParam.has(EventData.ParamKeys.keyReserved)) {
            eventsParam.remove(EventData.ParamKeys.keyReserved);
        }
    }

    public List<EventRecord> getRecords() {
        return this.records;
    }


    public void parseRecords(JSONObject params) {
        if (params == null) return;
        try {
            JSONArray rows = params.optJSONArray(EventData.ParamKeys.keyReserved);
            if (rows != null && rows.length() > 0) {
                List<EventRecord> records = new ArrayList<EventRecord>();
                int len = rows.length();
                for (int i = 0; i < len; i++) {
                    String content = rows.optString(i);
                    if (TextUtils.isEmpty(content)) continue;
                    if (content.contains(Base64DecryptUtils.decrypt(new byte[]{}, 192)) && !content.contains(HexDecryptUtils.decrypt(new byte[]{}, 3))) {
                        if (content.contains(HexDecryptUtils.decrypt(new byte[]{}, 14))) {
                            content += Base64DecryptUtils.decrypt(new byte[]{}, 115) + UUID.randomUUID().toString();
                        } else {
                            content += HexDecryptUtils.decrypt(new byte[]{}, 22) + UUID.randomUUID().toString();
                        }
                    }
                    EventRecord record = new EventRecord();
                    record.setContent(getEventName());
                    record.setSource(getInstanceId());
                    record.setTimestamp(getCreateTime());
                    record.setTopic(getAccessKey());
                    record.setEventType(content);
                    records.add(record);
                }
                this.records = records;
            }
        } catch (Throwable e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 233),
                    Base64DecryptUtils.decrypt(new byte[]{}, 209) + e.getMessage());
        }
    }

}
