package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.network.HttpSender;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

public class UploadTask {

    private static final String placeholder = null;

    public static void uploadEvents() {
        try {
            if (!canUpload()) {
                return;
            }
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 79),
                    Base64DecryptUtils.decrypt(new byte[]{}, 229));
            for (int i = 0; i <= 20; i++) {
                EventDatabase.getInstance().deleteFailedEvents();
                EventBatch batch = EventDatabase.getInstance().loadEvents();
                if (batch == null || batch.records == null || batch.records.size() <= 0) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 176),
                            HexDecryptUtils.decrypt(new byte[]{}, 134));
                    break;
                }

                ArrayList<EventRecord> records = batch.records;
                ArrayList<Integer> sendSuccess = new ArrayList<Integer>();
                ArrayList<Integer> sendFail = new ArrayList<Integer>();
                for (EventRecord record : records) {
                    boolean eventResultSuccess = HttpSender.followRedirects(record.getEventType());
                    int recordId = record.getRecordId();
                    if (eventResultSuccess) {
                        sendSuccess.add(recordId);
                    } else {
                        sendFail.add(recordId);
                    }
                }
                if (sendSuccess.size() > 0) {
                    EventDatabase.getInstance().deleteEvents(sendSuccess);
                }
                if (sendFail.size() > 0) {
                    EventDatabase.getInstance().markEventsSent(sendFail);
                }
                if (batch.last) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 104));
                    break;
                }
            }
        } catch (Throwable e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 170) + e.getMessage());
        }
    }

    private static boolean canUpload() {
        if (DeviceInfo.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 62))) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 90));
            return false;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 41));
            return false;
        }
        long eventCount = EventDatabase.getInstance().getEventCount();
        if (eventCount == 0) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 40));
            return false;
        }
        return true;
    }
}
