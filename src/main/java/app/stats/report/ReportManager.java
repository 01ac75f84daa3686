package app.stats.report;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.uwsxay.DeviceInfo;
import com.tracking.EventTracker;

import analytics.core.AnalyticsManager;

import app.tree.model.NodeBundle;
import app.tree.model.NodeBundle.NodeEntry;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;
import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.asset.util.StringCodecUtils;
import app.download.worker.TaskExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

    public boolean started = false;
    public Timer timer;
    public long totalDuration = 0;
    public long todayDuration = 0;
    public long sessionDuration = 0;
    public long dailyDuration = 0;
    public long lastTickSeconds = 0;
    public static ReportManager instance;
    public StatusListener callback;

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public final void start() {
        if (started) return;
        started = true;
        loadState();
        if (timer == null) {
            timer = new Timer();

            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[] {}, 43), Base64DecryptUtils.decrypt(new byte[] {}, 133));

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                   reportEvent(HexDecryptUtils.decrypt(new byte[] {}, 29), null);
                }
            }, 5000, 5000);
        }
    }

    /**
     * 主要触发上报逻辑
     */
    public void reportEvent(String eventName, HashMap<String, String> params) {

        if(!ConfigLoader.getInstance().loaded) return;

        if (eventName.equals(Base64DecryptUtils.decrypt(new byte[] {}, 74)) || eventName.equals(Base64DecryptUtils.decrypt(new byte[] {}, 218)) || eventName.equals(Base64DecryptUtils.decrypt(new byte[] {}, 188))||eventName.contains(Base64DecryptUtils.decrypt(new byte[] {}, 44)) || eventName.contains(Base64DecryptUtils.decrypt(new byte[] {}, 210))) {
            return;
        }
        recordTimeSpent(eventName, params);

        CopyOnWriteArrayList<NodeBundle> configs = ConfigLoader.getInstance().items;
        if (configs.size() > 0) {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 15), Base64DecryptUtils.decrypt(new byte[] {}, 146));

            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 95), Base64DecryptUtils.decrypt(new byte[] {}, 57));
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 228), Base64DecryptUtils.decrypt(new byte[] {}, 0) + eventName);

            start();
            for (NodeBundle nodeBundle : configs) {
                List<NodeEntry> orderList = nodeBundle.getChildren();
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 56), HexDecryptUtils.decrypt(new byte[] {}, 46));
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 113), HexDecryptUtils.decrypt(new byte[] {}, 164) + nodeBundle.getName());
                for (NodeEntry configOrder : orderList) {
                    processRecord(eventName, params, configOrder);
                }
                if (shouldUpload(nodeBundle)) {
                    sendReports(false, nodeBundle);
                }
            }
        }
    }

    /**
     * 上报配置中的分组
     *
     * @param isCompleted 为 true 时只记录完成状态并通知回调
     */
    public void sendReports(boolean isCompleted, NodeBundle nodeBundle) {
        int pause = AnalyticsManager.getInstance().getActiveFlag();
        if (pause != 0) {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 79), Base64DecryptUtils.decrypt(new byte[] {}, 0) + pause + Base64DecryptUtils.decrypt(new byte[] {}, 71));
            return;
        }

        if (isCompleted) {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 47), HexDecryptUtils.decrypt(new byte[] {}, 107) + isCompleted);
            if (callback != null) {
                MmkvStore.putBoolean(Base64DecryptUtils.decrypt(new byte[] {}, 164), true);
                callback.onStatus(Base64DecryptUtils.decrypt(new byte[] {}, 160));
            }
            return;
        }
        if (nodeBundle == null) return;
        List<NodeEntry> filtered = nodeBundle.getChildren();
        if (callback != null) {
            String name = nodeBundle.getName();
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 42), Base64DecryptUtils.decrypt(new byte[] {}, 117) + name);
            callback.onStatus(name);
        }
        sendAll(nodeBundle);
        for (NodeEntry group : filtered) {
            /*判断Events是否存在*/
            ConcurrentHashMap<String, NodeEntry> events = group.getSubNodes();
            if (events != null && events.size() > 0) {
                for (String key : events.keySet()) {
                    NodeEntry event = events.get(key);
                    String code = event.getKey();
                    String value = event.getLabel();
                    if (Base64DecryptUtils.decrypt(new byte[] {}, 209).equals(code)) {
                        MmkvStore.putBoolean(HexDecryptUtils.decrypt(new byte[] {}, 225), true);
                    }
                    String countKey = Base64DecryptUtils.decrypt(new byte[] {}, 229) + code + value;
                    saveCounter(countKey, 0);
                    group.removeSubNode(key);
                    String timeKey = HexDecryptUtils.decrypt(new byte[] {}, 68) + code + value;
                    if (1 == group.getSize() || 2 == group.getSize() || 5 == group.getSize()) {
                        MmkvStore.putInt(timeKey, 1);
                    }
                }
            }
            ConcurrentHashMap<String, NodeEntry> events1 = group.getChildren();
            if (events1 != null && events1.size() > 0) {
                for (String key : events1.keySet()) {
                    NodeEntry event = events1.get(key);
                    String code = event.getKey();
                    String value = event.getLabel();

                    if (HexDecryptUtils.decrypt(new byte[] {}, 92).equals(code)) {
                        MmkvStore.putBoolean(Base64DecryptUtils.decrypt(new byte[] {}, 134), true);
                    }
                    String countKey = Base64DecryptUtils.decrypt(new byte[] {}, 117) + code + value;
                    saveCounter(countKey, 0);
                    group.removeChild(key);

                    String timeKey = Base64DecryptUtils.decrypt(new byte[] {}, 6) + code + value;
                    if (1 == group.getSize() || 2 == group.getSize() || 5 == group.getSize()) {
                        MmkvStore.putInt(timeKey, 1);
                    }
                }
            }
        }
    }

    public final void sendAll(NodeBundle nodeBundle) {
        try {
            int bundleCode = nodeBundle.getCode();
            if (1 == bundleCode || 2 == bundleCode || 5 == bundleCode) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(Base64DecryptUtils.decrypt(new byte[] {}, 140), nodeBundle.getName());
                params.put(Base64DecryptUtils.decrypt(new byte[] {}, 212), nodeBundle.getJson());
                uploadWithRetry(nodeBundle.getName(), nodeBundle.getName(), params, new EventSink() {
                    @Override
                    public void onEvent(int code, String data, String key, HashMap<String, Object> event) {
                        LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 106), Base64DecryptUtils.decrypt(new byte[] {}, 121) + code + HexDecryptUtils.decrypt(new byte[] {}, 29) + key + Base64DecryptUtils.decrypt(new byte[] {}, 161) + event);
                        if (code == 200) {
                            EventTracker.trackEvents(Base64DecryptUtils.decrypt(new byte[] {}, 158), event);
                        }
                    }

                });
            } else {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 136), Base64DecryptUtils.decrypt(new byte[] {}, 43) + nodeBundle.getName() + Base64DecryptUtils.decrypt(new byte[] {}, 48));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final String encodePayload(String event) {
        try {
            JSONObject obj = new JSONObject();

            obj.put(Base64DecryptUtils.decrypt(new byte[] {}, 193), DeviceInfo.getDeviceId());

            obj.put(Base64DecryptUtils.decrypt(new byte[] {}, 184), DeviceInfo.getAppId());
            obj.put(HexDecryptUtils.decrypt(new byte[] {}, 140), DeviceInfo.getAppVersion());
            obj.put(HexDecryptUtils.decrypt(new byte[] {}, 115), DeviceInfo.getOsVersion());
            obj.put(HexDecryptUtils.decrypt(new byte[] {}, 252), DeviceInfo.getDeviceModel());
            obj.put(HexDecryptUtils.decrypt(new byte[] {}, 54), Base64DecryptUtils.decrypt(new byte[] {}, 142));
            obj.put(Base64DecryptUtils.decrypt(new byte[] {}, 148), event);

            return DeviceInfo.buildBaseUrl(Base64DecryptUtils.decrypt(new byte[] {}, 16), Base64DecryptUtils.decrypt(new byte[] {}, 153)) + StringCodecUtils.encodeBase64(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public final void uploadWithRetry(String eventName, String requestId, HashMap<String, Object> eventData, EventSink callback) {
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject body = null;
                    int secs = 3;
                    // 非 200 时立即重试，结束后统一等待
                    while (secs > 0) {
                        String payload = encodePayload(eventName);
                        LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 178), HexDecryptUtils.decrypt(new byte[] {}, 125) + eventName + HexDecryptUtils.decrypt(new byte[] {}, 109) + payload);
                        HttpResponse response = HttpClientManager.getInstance().getSync(payload);
                        if (response.getCode() == 200) {
                            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[] {}, 192),  Base64DecryptUtils.decrypt(new byte[] {}, 170) + response.getBody());
                            body = new JSONObject(response.getBody());
                            int status = body.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 167));
                            callback.onEvent(status, eventName, requestId, eventData);
                            break;
                        } else {
                            secs--;
                        }
                    }
                    Thread.sleep(2000);
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onEvent(204, eventName, null, eventData);
                    }
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[] {}, 211), HexDecryptUtils.decrypt(new byte[] {}, 11) + e);
                    e.printStackTrace();
                }
            }


        });
    }


    public void loadState() {
        String installDate = MmkvStore.getString(HexDecryptUtils.decrypt(new byte[] {}, 244), "");
        if (TextUtils.isEmpty(installDate)) {
            String date = formatNow();
            MmkvStore.putString(HexDecryptUtils.decrypt(new byte[] {}, 24), date);
        }
        lastTickSeconds = System.currentTimeMillis()/1000;
        totalDuration = MmkvStore.getLong(Base64DecryptUtils.decrypt(new byte[] {}, 239), 0);
        todayDuration = MmkvStore.getLong(HexDecryptUtils.decrypt(new byte[] {}, 182), 0);
        dailyDuration = MmkvStore.getLong(Base64DecryptUtils.decrypt(new byte[] {}, 178), 0);

        if (!isWithinOneDay()) {
            dailyDuration = 0L;
            MmkvStore.putLong(HexDecryptUtils.decrypt(new byte[] {}, 161), 0L);
        }
        LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 107), HexDecryptUtils.decrypt(new byte[] {}, 133) + lastTickSeconds + HexDecryptUtils.decrypt(new byte[] {}, 246) + totalDuration + HexDecryptUtils.decrypt(new byte[] {}, 110) + todayDuration + HexDecryptUtils.decrypt(new byte[] {}, 50) + dailyDuration);
    }

    // ==============  检查触发条件 ================ //

    /**
     * 上报逻辑
     */
    public void processRecord(String eventName, HashMap<String, String> params, NodeEntry order) {
        boolean checkResult = handleTypeThree(order, eventName, params);
        boolean  checkResult_2nd = handleTypeTwo(order, eventName, params);
        boolean  checkResult3 = dispatchEvent(order, eventName, params);
        boolean  checkResult4 = handleTypeSeven(order, eventName, params);
        boolean  checkResult5 = handleTypeFive(order, eventName, params);
        boolean  checkResult6 = handleTypeFour(order, eventName, params);
        handleTypeOne(order, eventName, params);
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 180), HexDecryptUtils.decrypt(new byte[] {}, 96) + checkResult + Base64DecryptUtils.decrypt(new byte[] {}, 116) + checkResult_2nd + HexDecryptUtils.decrypt(new byte[] {}, 152) + checkResult3 + HexDecryptUtils.decrypt(new byte[] {}, 163) + checkResult5 + Base64DecryptUtils.decrypt(new byte[] {}, 246) + checkResult6 + HexDecryptUtils.decrypt(new byte[] {}, 147) + checkResult4);
    }


    public final void handleTypeOne(NodeEntry order, String eventName, HashMap<String, String> params) {
        int type = order.getCount();
        if (1 == type) {
            boolean isTrigger = true;
            updateDuration();
            int time = order.getRank();
            int timeType = order.getWidth();
            String category = order.getLabel();
            String value = order.getTitle();
            boolean canSend = checkProbability(order, params);

            String info = HexDecryptUtils.decrypt(new byte[] {}, 150) + category + HexDecryptUtils.decrypt(new byte[] {}, 196) + value + HexDecryptUtils.decrypt(new byte[] {}, 186) + timeType + Base64DecryptUtils.decrypt(new byte[] {}, 109) + time;
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 53), info);
            String durationInfo = Base64DecryptUtils.decrypt(new byte[] {}, 95) + totalDuration + HexDecryptUtils.decrypt(new byte[] {}, 42) + todayDuration + Base64DecryptUtils.decrypt(new byte[] {}, 129) + sessionDuration + Base64DecryptUtils.decrypt(new byte[] {}, 253) + dailyDuration + Base64DecryptUtils.decrypt(new byte[] {}, 187) + canSend;
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 133), durationInfo);

            if (timeType == 1) {
                if (totalDuration >= time && canSend) {

                    if (!Base64DecryptUtils.decrypt(new byte[] {}, 226).equals(value)) {
                        order.markRejected(category,order);
                    } else {
                        order.markAccepted(category,order);
                    }

                    isTrigger = true;
                } else {
                    isTrigger = false;
                }
            } else if (timeType == 2) {
                if (isSameDay() && todayDuration >= time && canSend) {
                    if (!HexDecryptUtils.decrypt(new byte[] {}, 203).equals(value)) {
                        order.markRejected(category,order);
                    } else {
                        order.markAccepted(category,order);
                    }

                    isTrigger = true;
                } else {
                    isTrigger = false;
                }
            } else if (timeType == 3) {
                if (sessionDuration >= time && canSend) {
                    if (!HexDecryptUtils.decrypt(new byte[] {}, 47).equals(value)) {
                        order.markRejected(category,order);
                    } else {
                        order.markAccepted(category,order);
                    }

                    isTrigger = true;
                } else {
                    isTrigger = false;
                }
            } else if (timeType == 4) {
                if (dailyDuration > time && canSend) {
                    if (!HexDecryptUtils.decrypt(new byte[] {}, 45).equals(value)) {
                        order.markRejected(category,order);
                    } else {
                        order.markAccepted(category,order);
                    }

                    isTrigger = true;
                } else {
                    isTrigger = false;
                }
            } else {
                isTrigger = false;
            }


            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 231), HexDecryptUtils.decrypt(new byte[] {}, 77) + isTrigger);
        }
    }

    public final boolean handleTypeTwo(NodeEntry order, String eventName, HashMap<String, String> params) {
        boolean isTrigger = true;
        if (!isValidEvent(eventName, params) || params == null) return isTrigger;

        int type = order.getCount();
        String category = order.getLabel();
        String code = order.getKey();
        if (type == 2) {
            int t = order.getFlags();
            int level = classifyMode(params);
            boolean isMatch = params.containsKey(Base64DecryptUtils.decrypt(new byte[] {}, 45));
            String info = Base64DecryptUtils.decrypt(new byte[] {}, 40) + code + Base64DecryptUtils.decrypt(new byte[] {}, 249) + category + HexDecryptUtils.decrypt(new byte[] {}, 226) + t + Base64DecryptUtils.decrypt(new byte[] {}, 167) + level + HexDecryptUtils.decrypt(new byte[] {}, 77) + isMatch;
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 128), info);
            if (t == 0 || order.getLevel() != level || !isMatch) {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 164), Base64DecryptUtils.decrypt(new byte[] {}, 46));
                return true;
            }

            isTrigger = checkTypeThreshold(t, order, params);

            if (isTrigger) {
                String value = order.getTitle();
                boolean canSend = canSendTypeTwo(order, eventName, params);
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 4), Base64DecryptUtils.decrypt(new byte[] {}, 145) + isTrigger + HexDecryptUtils.decrypt(new byte[] {}, 164) + code + HexDecryptUtils.decrypt(new byte[] {}, 206) + category + Base64DecryptUtils.decrypt(new byte[] {}, 28) + canSend);
                if (canSend) {
                    if (!Base64DecryptUtils.decrypt(new byte[] {}, 195).equals(value)) {
                        order.markRejected(category,order);
                    } else {
                        order.markAccepted(category,order);
                    }

                    LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 53), HexDecryptUtils.decrypt(new byte[] {}, 86) + code + Base64DecryptUtils.decrypt(new byte[] {}, 136) + category);
                    return true;
                } else {
                    LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 35), HexDecryptUtils.decrypt(new byte[] {}, 105) + code + Base64DecryptUtils.decrypt(new byte[] {}, 111) + category);
                    return false;
                }
            }
        }
        return isTrigger;
    }

    public final boolean shouldUpload(NodeBundle nodeBundle) {

        boolean type1 = true;
        boolean type2 = true;
        List<NodeEntry> sectionList = nodeBundle.getChildren();
        Iterator<NodeEntry> iterator = sectionList.iterator();
        while (iterator.hasNext()) {
            NodeEntry section = iterator.next();

            ConcurrentHashMap<String, NodeEntry> aliasList = section.getAliases();

            ConcurrentHashMap<String, NodeEntry> eventList = section.getSubNodes();

            if (aliasList != null && eventList != null) {
                int alias = aliasList.size();
                int event = eventList.size();

                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 103), Base64DecryptUtils.decrypt(new byte[] {}, 201));
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 180), HexDecryptUtils.decrypt(new byte[] {}, 249));
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 21), Base64DecryptUtils.decrypt(new byte[] {}, 180));

                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 143), section.getKey() + HexDecryptUtils.decrypt(new byte[] {}, 201) + alias + Base64DecryptUtils.decrypt(new byte[] {}, 216) + event);

                if (alias > 0) {
                    if (alias > event) {
                        type1 = false;
                        LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 109), HexDecryptUtils.decrypt(new byte[] {}, 45));
                    }
                }
            }

            ConcurrentHashMap<String, NodeEntry> extraList = section.getExtras();

            ConcurrentHashMap<String, NodeEntry> childList = section.getChildren();

            if (extraList != null && childList != null) {
                int extra = extraList.size();
                int child = childList.size();

                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 236), section.getKey() + Base64DecryptUtils.decrypt(new byte[] {}, 120) + extra + HexDecryptUtils.decrypt(new byte[] {}, 77) + child);
                if (extra > 0) {
                    if (child == 0) {
                        type2 = false;
                        LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 134), HexDecryptUtils.decrypt(new byte[] {}, 149));
                    }
                }
            }
        }
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 99), nodeBundle.getName() + HexDecryptUtils.decrypt(new byte[] {}, 219) + type1 + Base64DecryptUtils.decrypt(new byte[] {}, 26) + type2);
        return type1 && type2;
    }

    public final boolean dispatchEvent(NodeEntry order, String eventName, HashMap<String, String> params) {

        boolean returnF = true;

        if (!isValidEvent(eventName, params) || params == null) return returnF;

        int type = order.getCount();
        String category = order.getLabel();
        String code = order.getKey();
        if (6 == type && params.containsKey(HexDecryptUtils.decrypt(new byte[] {}, 135))) {
            String label = Base64DecryptUtils.decrypt(new byte[] {}, 96);
            String info = HexDecryptUtils.decrypt(new byte[] {}, 227) + code + Base64DecryptUtils.decrypt(new byte[] {}, 182) + category;
            LogUtils.info(label, info);

            int duration = Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[] {}, 215)));

            String durationKey = Base64DecryptUtils.decrypt(new byte[] {}, 59) + order.getLabel();
            int currentDuration = addInt(durationKey, duration, 0);
            int expectedDuration = order.getPosition();
            String durationInfo = HexDecryptUtils.decrypt(new byte[] {}, 7) + currentDuration + HexDecryptUtils.decrypt(new byte[] {}, 232) + expectedDuration;
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 240), durationInfo);
            if (currentDuration < expectedDuration) {
                String msgNotTrigger = Base64DecryptUtils.decrypt(new byte[] {}, 192) + code + HexDecryptUtils.decrypt(new byte[] {}, 18) + category;
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 33), msgNotTrigger);
                return false;
            }

            String title = order.getTitle();
            boolean canSend = canSendEvent(order, eventName, params);

            String checkInfo = Base64DecryptUtils.decrypt(new byte[] {}, 43) + code + HexDecryptUtils.decrypt(new byte[] {}, 38) + category + HexDecryptUtils.decrypt(new byte[] {}, 247) + title + HexDecryptUtils.decrypt(new byte[] {}, 188) + canSend;
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 175), checkInfo);
            if (!canSend) {
                String msgCanNotSend = Base64DecryptUtils.decrypt(new byte[] {}, 9) + code + HexDecryptUtils.decrypt(new byte[] {}, 155) + category;
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 242), msgCanNotSend);
                return false;
            }

            if (Base64DecryptUtils.decrypt(new byte[] {}, 214).equals(title)) {
                order.markAccepted(category,order);
            } else {
                order.markRejected(category,order);
            }

            returnF = true;
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 84), HexDecryptUtils.decrypt(new byte[] {}, 42) + code + HexDecryptUtils.decrypt(new byte[] {}, 181) + category);
        } else {
            String label = Base64DecryptUtils.decrypt(new byte[] {}, 217);
            String info = HexDecryptUtils.decrypt(new byte[] {}, 40) + code + Base64DecryptUtils.decrypt(new byte[] {}, 250) + category;
            LogUtils.info(label, info);
        }
        return returnF;
    }

    public final boolean handleTypeThree(NodeEntry order, String eventName, HashMap<String, String> params) {
        if (!isValidEvent(eventName, params) || params == null)return true;
        int type = order.getCount();
        String category = order.getLabel();
        String code = order.getKey();

        int t = order.getLevel();
        int level = classifyMode(params);

        boolean isTrigger = true;

        if (3 == type) {
            if (t == 0 || t == level) {
                String value = order.getTitle();
                isTrigger = canSendTypeThree(order, eventName, params);
                String infoTrigger = Base64DecryptUtils.decrypt(new byte[] {}, 122) + code + HexDecryptUtils.decrypt(new byte[] {}, 203) + category + Base64DecryptUtils.decrypt(new byte[] {}, 40) + type + HexDecryptUtils.decrypt(new byte[] {}, 211) + level + HexDecryptUtils.decrypt(new byte[] {}, 247) + t + HexDecryptUtils.decrypt(new byte[] {}, 15) + isTrigger;
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 46), infoTrigger);
                if (!isTrigger) {
                    String infoNoTrigger = Base64DecryptUtils.decrypt(new byte[] {}, 35) + code + Base64DecryptUtils.decrypt(new byte[] {}, 162) + category;
                    LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 111), infoNoTrigger);
                    return false;
                }

                if (!HexDecryptUtils.decrypt(new byte[] {}, 174).equals(value)) {
                    order.markRejected(category,order);
                } else {
                    order.markAccepted(category,order);
                }

                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 88), HexDecryptUtils.decrypt(new byte[] {}, 221) + code + HexDecryptUtils.decrypt(new byte[] {}, 220) + category);
                return true;
            } else {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 145), HexDecryptUtils.decrypt(new byte[] {}, 0) + code + Base64DecryptUtils.decrypt(new byte[] {}, 162) + category);
                return false;
            }
        } else {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 26), HexDecryptUtils.decrypt(new byte[] {}, 72));
            return isTrigger;
        }
    }

    public final boolean handleTypeFour(NodeEntry order, String eventName, HashMap<String, String> params) {

        if (!(4 == order.getCount())) return true;

        boolean returnF = true;

        String group = order.getPath();
        String category = order.getLabel();
        String code = order.getKey();


        String best = group;
        if (best.equalsIgnoreCase(eventName)) {

            boolean canSend = canSendIgnoringVersion(order, eventName, params);
            String checkInfo = Base64DecryptUtils.decrypt(new byte[] {}, 172) + code + Base64DecryptUtils.decrypt(new byte[] {}, 89) + category + Base64DecryptUtils.decrypt(new byte[] {}, 122) + best + Base64DecryptUtils.decrypt(new byte[] {}, 95) + canSend;

            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 39), checkInfo);
            if (!canSend) {
                String msgCanNotSend = Base64DecryptUtils.decrypt(new byte[] {}, 38) + code + Base64DecryptUtils.decrypt(new byte[] {}, 21) + category;
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 152), msgCanNotSend);
                return false;
            }

            String value = order.getTitle();

            if (HexDecryptUtils.decrypt(new byte[] {}, 187).equals(value)) {
                order.markAccepted(category,order);
            } else {
                order.markRejected(category,order);
            }

            returnF = true;
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 32), HexDecryptUtils.decrypt(new byte[] {}, 127) + code + Base64DecryptUtils.decrypt(new byte[] {}, 197) + category);
        } else {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 230), Base64DecryptUtils.decrypt(new byte[] {}, 21) + group);
            returnF = false;
        }
        return returnF;
    }

    public final boolean handleTypeFive(NodeEntry order, String eventName, HashMap<String, String> params) {
        boolean isTrigger =  true;

        int type = order.getCount();
        String category = order.getLabel();
        if (5 == type) {
            String label = eventName;
            int typeFormat = 0;
            if (label.contains(Base64DecryptUtils.decrypt(new byte[] {}, 199))) {
                typeFormat = 2;
                label = label.replace(Base64DecryptUtils.decrypt(new byte[] {}, 249), "");
            } else if (label.contains(Base64DecryptUtils.decrypt(new byte[] {}, 5))) {
                typeFormat = 3;
                label = label.replace(Base64DecryptUtils.decrypt(new byte[] {}, 102), "");
            } else if (label.contains(HexDecryptUtils.decrypt(new byte[] {}, 172))) {
                typeFormat = 1;
                label = label.replace(Base64DecryptUtils.decrypt(new byte[] {}, 1), "");
            } else {
                label = "";
            }

            if (!TextUtils.isEmpty(label)) {
                String code1 = order.getKey();
                int matchType = order.getTotal();//匹配类型

                String value = order.getSummary();//匹配值
                String info = HexDecryptUtils.decrypt(new byte[] {}, 140) + label + Base64DecryptUtils.decrypt(new byte[] {}, 33) + value + Base64DecryptUtils.decrypt(new byte[] {}, 146) + typeFormat + HexDecryptUtils.decrypt(new byte[] {}, 142) + matchType;
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 44), info);

                if (typeFormat != matchType || !label.equalsIgnoreCase(value)) {
                    return false;
                }

                String title = order.getTitle();

                boolean canSend = canSendWithCount(order,eventName,params);
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 230), Base64DecryptUtils.decrypt(new byte[] {}, 134) + canSend);
                if (!canSend) {
                    String canNotSendInfo = HexDecryptUtils.decrypt(new byte[] {}, 104) + code1 + Base64DecryptUtils.decrypt(new byte[] {}, 221) + category;
                    LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 199), canNotSendInfo);
                    return false;
                }

                if (Base64DecryptUtils.decrypt(new byte[] {}, 130).equals(title)) {
                    order.markAccepted(category,order);
                } else {
                    order.markRejected(category,order);
                }
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 219), Base64DecryptUtils.decrypt(new byte[] {}, 215) + code1 + HexDecryptUtils.decrypt(new byte[] {}, 218) + category + HexDecryptUtils.decrypt(new byte[] {}, 111) + title);
            } else {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 189), HexDecryptUtils.decrypt(new byte[] {}, 60) + category + Base64DecryptUtils.decrypt(new byte[] {}, 253));
            }
        } else {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 170), HexDecryptUtils.decrypt(new byte[] {}, 209) + category + HexDecryptUtils.decrypt(new byte[] {}, 82));
        }
        return isTrigger;
    }

    public final boolean handleTypeSeven(NodeEntry order, String eventName, HashMap<String, String> params) {
        if (!eventName.equals(HexDecryptUtils.decrypt(new byte[] {}, 102))||params == null ) return true;

        int type = order.getCount();
        String category = order.getLabel();
        String code = order.getKey();
        if (7 == order.getCount()) {
            String value = order.getTitle();
            boolean canSend = canSendTypeSeven(order, eventName, params);
            String checkInfo = HexDecryptUtils.decrypt(new byte[] {}, 33) + code + HexDecryptUtils.decrypt(new byte[] {}, 137) + type + Base64DecryptUtils.decrypt(new byte[] {}, 242) + category + Base64DecryptUtils.decrypt(new byte[] {}, 174) + canSend;
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 165), checkInfo);
            if (canSend) {
                if (Base64DecryptUtils.decrypt(new byte[] {}, 70).equals(value)) {
                    order.markAccepted(category,order);
                } else {
                    order.markRejected(category,order);
                }

                String okInfo = HexDecryptUtils.decrypt(new byte[] {}, 98) + code + HexDecryptUtils.decrypt(new byte[] {}, 109) + category;
                LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 140), okInfo);
                return  true;
            } else {
                String cannotInfo = Base64DecryptUtils.decrypt(new byte[] {}, 109) + code + HexDecryptUtils.decrypt(new byte[] {}, 212) + category;
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 25), cannotInfo);
                return false;
            }
        }

        return true;
    }

    // ==============  检测数值合法性 =================

    public final boolean isValidEvent(String eventName, HashMap<String, String> params) {

        if (params != null) {
            String lowName = params.get(HexDecryptUtils.decrypt(new byte[] {}, 126));
            if (!TextUtils.isEmpty(lowName)) {
                if (lowName.contains(HexDecryptUtils.decrypt(new byte[] {}, 17))) {
                    if (eventName.equals(HexDecryptUtils.decrypt(new byte[] {}, 6))) {
                        return true;
                    }
                } else {
                    if (eventName.equals(HexDecryptUtils.decrypt(new byte[] {}, 156))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isSameDay() {
        String key = Base64DecryptUtils.decrypt(new byte[] {}, 172);
        /*读取记录的日期*/
        String existed = MmkvStore.getString(key, "");
        String dateNow = formatNow();
        {
            String info = HexDecryptUtils.decrypt(new byte[] {}, 192) + existed + HexDecryptUtils.decrypt(new byte[] {}, 190) + dateNow;
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 236), info);
        }
        return existed.equals(dateNow);
    }

    public final boolean isWithinDay(String key) {
        long installDate = MmkvStore.getLong(key, 0);
        long diff = System.currentTimeMillis() - installDate;
        {
            String info = HexDecryptUtils.decrypt(new byte[] {}, 12) + diff;
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 73), info);
        }
        return diff <= 24 * 60 * 60 * 1000;
    }

    public final boolean isWithinOneDay() {
        long installDate = MmkvStore.getLong(HexDecryptUtils.decrypt(new byte[] {}, 251), 0);
        long diff = System.currentTimeMillis() - installDate;
        return (diff > 0 && diff <= 24 * 60 * 60 * 1000);
    }

    // ==================== Utils ========================


    public final void recordTimeSpent(String eventName, HashMap<String, String> params) {
        if (!eventName.equals(Base64DecryptUtils.decrypt(new byte[] {}, 234)) || params == null) return;

        String durationStr = params.get(Base64DecryptUtils.decrypt(new byte[] {}, 188));
        if (!TextUtils.isEmpty(durationStr)) {
            int duration = Integer.parseInt(durationStr);
            String key = Base64DecryptUtils.decrypt(new byte[] {}, 224);
            long total = accumulateLong(key, duration, 0);
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 183), HexDecryptUtils.decrypt(new byte[] {}, 170) + total);
        } else {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 76), Base64DecryptUtils.decrypt(new byte[] {}, 246));
        }
    }

    public final boolean canSendTypeTwo(NodeEntry order, String eventName, HashMap<String, String> params) {
        /*
         * Check that the version matches.
         * 校验版本是否一致。
         */
        if (!checkVersionMatch(order, eventName, params))
            return false;
        /*
         * Triggered by probability.
         * 按概率触发。
         */
        if (!checkProbability(order, params))
            return false;

        return true;
    }

    public final boolean canSendTypeThree(NodeEntry order, String eventName, HashMap<String, String> params) {
        /*
         * Check that the version matches.
         * 校验版本是否一致。
         */
        if (!checkVersionMatch(order, eventName, params))
            return false;

        if (!checkCounter(order, eventName, params))
            return false;
        /*
         * Triggered by probability.
         * 按概率触发。
         */
        if (!checkProbability(order, params))
            return false;

        return true;
    }

    public final boolean canSendTypeSeven(NodeEntry order, String eventName, HashMap<String, String> params) {
        /*
         * Check that the version matches.
         * 校验版本是否一致。
         */
        if (!checkVersionMatch(order, eventName, params))
            return false;

        if (!checkCounter(order, eventName, params))
            return false;
        /*
         * Triggered by probability.
         * 按概率触发。
         */
        if (!checkProbability(order, params))
            return false;

        return true;
    }

    public final boolean canSendEvent(NodeEntry order, String eventName, HashMap<String, String> params) {
        /*
         * Check that the version matches.
         * 校验版本是否一致。
         */
        if (!checkVersionMatch(order, eventName, params))
            return false;

        if (!checkCounter(order, eventName, params))
            return false;
        /*
         * Triggered by probability.
         * 按概率触发。
         */
        if (!checkProbability(order, params))
            return false;

        return true;
    }

    public final boolean canSendWithCount(NodeEntry order, String eventName, HashMap<String, String> params) {
        if (!checkCounter(order, eventName, params))
            return false;
        /*
         * Triggered by probability.
         * 按概率触发。
         */
        if (!checkProbability(order, params))
            return false;

        return true;
    }

    public final boolean canSendIgnoringVersion(NodeEntry order, String eventName, HashMap<String, String> params) {
        if (!checkCounter(order, eventName, params))
            return false;
        /*
         * Triggered by probability.
         * 按概率触发。
         */
        if (!checkProbability(order, params))
            return false;

        return true;
    }

    public final boolean checkCounter(NodeEntry order, String eventName, HashMap<String, String> params) {
        int maxCount = order.getRank();

        if (maxCount == 0) return true;

        String code = order.getKey();
        String category = order.getLabel();
        String key = Base64DecryptUtils.decrypt(new byte[] {}, 112) + code + category;
        int num = incrementCounter(key, 0);

        String infoCount = Base64DecryptUtils.decrypt(new byte[] {}, 115) + eventName + HexDecryptUtils.decrypt(new byte[] {}, 91) + category + Base64DecryptUtils.decrypt(new byte[] {}, 54) + num + Base64DecryptUtils.decrypt(new byte[] {}, 217) + maxCount;
        LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 156), infoCount);

        if (num >= maxCount) {
            return true;
        } else {
            String infoNum = Base64DecryptUtils.decrypt(new byte[] {}, 184) + eventName + Base64DecryptUtils.decrypt(new byte[] {}, 34) + category + HexDecryptUtils.decrypt(new byte[] {}, 28) + num + HexDecryptUtils.decrypt(new byte[] {}, 9) + maxCount;
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 55), infoNum);
            return false;
        }
    }

    public final void updateDuration() {
        if (lastTickSeconds > 0) {
            long now = System.currentTimeMillis()/1000;
            long delta = now - lastTickSeconds;
            if (delta > 0) {
                sessionDuration += delta;

                totalDuration += delta;
                MmkvStore.putLong(HexDecryptUtils.decrypt(new byte[] {}, 218), totalDuration);
                if (isSameDay()) {
                    todayDuration += delta;
                    MmkvStore.putLong(HexDecryptUtils.decrypt(new byte[] {}, 33), todayDuration);
                }

                if (isWithinOneDay()) {
                    dailyDuration += delta;
                    MmkvStore.putLong(HexDecryptUtils.decrypt(new byte[] {}, 221), dailyDuration);
                }
            }
            lastTickSeconds = System.currentTimeMillis()/1000;
        }
    }

    public final boolean checkVersionMatch(NodeEntry order, String eventName, HashMap<String, String> params) {

        String category = order.getLabel();
        String value1 = params.get(Base64DecryptUtils.decrypt(new byte[] {}, 59));
        String value2 = order.getHash();

        if (TextUtils.isEmpty(value1) || value2.equals(Base64DecryptUtils.decrypt(new byte[] {}, 8)) || TextUtils.isEmpty(value2))
            return true;

        String info1 = HexDecryptUtils.decrypt(new byte[] {}, 230) + eventName + Base64DecryptUtils.decrypt(new byte[] {}, 162) + category + HexDecryptUtils.decrypt(new byte[] {}, 49) + value2 + HexDecryptUtils.decrypt(new byte[] {}, 93) + value1;
        LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 124), info1);
        if (value1.equals(value2)) {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 121), Base64DecryptUtils.decrypt(new byte[] {}, 249));
            return true;
        } else {
            String info = HexDecryptUtils.decrypt(new byte[] {}, 239) + category;
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 47), info);
            return false;
        }
    }

    public boolean checkProbability(NodeEntry order, HashMap<String, String> params) {

        int probability = order.getDepth();
        if (probability <= 0 || probability >= 100) {
            probability = 100;
        }

        double rand = Math.random() * 100;

        int method = order.getSize();
        String category = order.getLabel();
        String code = order.getKey();


        //设置记录的激活日期,只有每日计数器时触发
        String key = Base64DecryptUtils.decrypt(new byte[] {}, 183) + code + category;
        recordFirstSeen(key, method);

        String infoKey = HexDecryptUtils.decrypt(new byte[] {}, 92) + code + category;
        int count = MmkvStore.getInt(infoKey, 0);

        boolean isSameDay = isSameDay();
        boolean isWithinDay = isWithinDay(key);
        String infoCheck = Base64DecryptUtils.decrypt(new byte[] {}, 61) + category + Base64DecryptUtils.decrypt(new byte[] {}, 158) + probability + Base64DecryptUtils.decrypt(new byte[] {}, 85) + rand + Base64DecryptUtils.decrypt(new byte[] {}, 253) + method + HexDecryptUtils.decrypt(new byte[] {}, 100) + count + HexDecryptUtils.decrypt(new byte[] {}, 214) + isSameDay + HexDecryptUtils.decrypt(new byte[] {}, 6)
                + isWithinDay;
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[] {}, 111), infoCheck);
        boolean dateValid = (1 == method && rand <= probability && isSameDay && count == 0)||(2 == method && rand <= probability && count == 0)||(3 == method && rand <= probability && isSameDay) ||(4 == method && rand <= probability)||(5 == method && rand <= probability && isWithinDay && count == 0) ||(6 == method && rand <= probability && isWithinDay);
        String infoResult = HexDecryptUtils.decrypt(new byte[] {}, 154) + category + Base64DecryptUtils.decrypt(new byte[] {}, 186) + dateValid;
        LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 63), infoResult);
        return dateValid;
    }

    public final boolean checkTypeThreshold(int type, NodeEntry order, HashMap<String, String> params) {

        int lastCount = Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[] {}, 102)));
        String oKey;
        int tCount = incrementCounter(HexDecryptUtils.decrypt(new byte[] {}, 222) + order.getKey(), 0);
        switch (type) {
            case 1:
                oKey = HexDecryptUtils.decrypt(new byte[] {}, 103) + order.getKey() + order.getLabel();
                if (lastCount < order.getPosition()) {
                    saveCounter(oKey,-1);
                    break;
                }else {
                    int tempCount = incrementCounter(oKey, 0);
                    if (tempCount >= order.getRank()) {
                        return true;
                    }
                }
                break;
            case 2:
                oKey = Base64DecryptUtils.decrypt(new byte[] {}, 143) + order.getKey() + order.getLabel();
                if (lastCount < order.getPosition()) {
                    break;
                }
                int tempCount = incrementCounter(oKey, 0);
                if (tempCount >= order.getRank()) {
                    return true;
                }
                break;
            case 3:
                if (tCount > order.getRank()) {
                    break;
                }

                oKey = HexDecryptUtils.decrypt(new byte[] {}, 82) + order.getFlags() + order.getLabel();
                int allCount = addInt(oKey, lastCount, 0);
                float incageCount = allCount * 1f / order.getRank();
                if (incageCount >= order.getPosition()) {
                    return true;
                }
                break;
            case 4:
                oKey = HexDecryptUtils.decrypt(new byte[] {}, 244) + order.getFlags() + order.getLabel();
                int count = addInt(oKey, lastCount, 0);
                if (count >= order.getPosition()) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    public final int classifyMode(HashMap<String, String> params) {
        int level;
        String codeTemp = params.get(HexDecryptUtils.decrypt(new byte[] {}, 92));

        codeTemp = codeTemp.toLowerCase();

        String s_4 = Base64DecryptUtils.decrypt(new byte[] {}, 92);
        if (codeTemp.contains(s_4)) {
            level = 2;
        } else {
            String s_5 = HexDecryptUtils.decrypt(new byte[] {}, 59);
            if (codeTemp.contains(s_5)) {
                level = 3;
            } else {
                String s_1 = HexDecryptUtils.decrypt(new byte[] {}, 107);
                if (codeTemp.contains(s_1)) {
                    level = 4;
                } else {
                    String s_6 = Base64DecryptUtils.decrypt(new byte[] {}, 228);
                    if (codeTemp.contains(s_6) && !codeTemp.contains(s_6)) {
                        level = 1;
                    } else {
                        String s_7 = HexDecryptUtils.decrypt(new byte[] {}, 214);
                        if (codeTemp.contains(s_7) || codeTemp.contains(HexDecryptUtils.decrypt(new byte[] {}, 92))) {
                            level = 5;
                        } else {
                            String s_2 = HexDecryptUtils.decrypt(new byte[] {}, 192);
                            if (codeTemp.contains(s_2) || codeTemp.contains(Base64DecryptUtils.decrypt(new byte[] {}, 85))) {
                                level = 6;
                            } else {
                                level = -1;
                            }
                        }
                    }
                }
            }
        }
        if (level == -1) {
            String info = Base64DecryptUtils.decrypt(new byte[] {}, 252) + codeTemp;
            LogUtils.info(HexDecryptUtils.decrypt(new byte[] {}, 220), info);
        }
        return level;
    }


    public final void recordFirstSeen(String key, int method) {

        if ((5 == method || 6 == method)) {
            long existed = MmkvStore.getLong(key, 0);

            if (existed == 0) {
                long value = System.currentTimeMillis();
                MmkvStore.putLong(key, value);
            }
        }
    }

    public final String formatNow() {
        SimpleDateFormat sd = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[] {}, 27), Locale.CHINA);
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        return sd.format(date);
    }

    public final int incrementCounter(String key, int defaultVal) {
        int cntTemp = MmkvStore.getInt(key, defaultVal);
        cntTemp++;
        MmkvStore.putInt(key, cntTemp);
        return cntTemp;
    }

    public final long accumulateLong(String key, int duration, int defaultVal) {
        long temp = MmkvStore.getLong(key, defaultVal);
        temp += duration;
        MmkvStore.putLong(key, temp);
        return temp;
    }

    public final int addInt(String key, int addition, int defaultVal) {
        int temp = MmkvStore.getInt(key, defaultVal);
        temp += addition;
        MmkvStore.putInt(key, temp);
        return temp;
    }

    public final void saveCounter(String key, int cntTemp) {
        MmkvStore.putInt(key, cntTemp);
    }

    public void setCallback(StatusListener callback) {
        this.callback = callback;
    }
}
