/*
 * Discovers analytics modules from XML configuration and passes lifecycle, event and payment calls
 * on to them. applicationOnCreate stores the Application and reads a configuration value through
 * PrefsFacade. ConfigLoader turns that value into XML strings, and each string supplies at most
 * one init class name and one application class name to two static lists. The application classes
 * are loaded at once. init, guarded by a flag, loads the init classes later, so it finds them only
 * if applicationOnCreate ran first. Loaded AnalyticsModule instances receive activity callbacks,
 * events and pay calls, while TrackingFacade, RAXR and EventRecordStore get parallel
 * notifications.
 */
package analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.analytics.AnalyticsBridge;
import com.t.ar.RAXR;

import app.analytics.adapter.StatsAdapter;
import app.asset.util.ConfigLoader;
import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.config2.SplashAdConfig;
import app.core.base.Singleton;
import app.prefs.PrefsFacade;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnalyticsManager extends Singleton {
    /**
     * Class names from the init element of each config XML. The list is static, so it is shared by
     * all instances and cleared at the start of every loadModuleConfig call.
     */
    private static final List<String> initClassNames = new ArrayList<>();
    /**
     * Class names from the second element of each config XML; applicationOnCreate loads these
     * right after parsing.
     */
    private static final List<String> applicationClassNames = new ArrayList<>();

    /**
     * Returned by getActiveFlag only when reading the configured value throws; changed only
     * through setActiveFlag.
     */
    private int activeFlag = 0;
    /**
     * Holds only the AnalyticsModule instances whose init returned true; every dispatch method
     * walks this list in load order.
     */
    private final List<AnalyticsModule> modules = new ArrayList<>();
    /**
     * Set on the first init call, so the init modules and TrackingFacade are set up only once.
     */
    private boolean initialized = false;
    private Application application = null;

    /**
     * Before applicationOnCreate has filled initClassNames this loop has nothing to load.
     */
    private void loadInitModules() {
        for (String item : initClassNames) {
            loadModule(item);
        }
    }

    // 通过反射创建并初始化模块
    private boolean loadModule(String className) {
        // Tries the class as an AnalyticsModule, then an AppModule, then a StatsAdapter, and
        // returns true for any of the three. An unmatched class or any exception, such as a
        // missing class or no public no-arg constructor, returns false. For an AnalyticsModule it
        // returns true even when init returns false, so the result only reports that the class was
        // recognised.
        if (null == className) {
            return false;
        }
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[0], 51), className);

        try {
            Class<AnalyticsModule> base = AnalyticsModule.class;
            Class<?> cls = Class.forName(className);
            if (base.isAssignableFrom(cls)) {
                // The stored Application is passed to init; it is null if neither
                // applicationAttachBaseContext nor applicationOnCreate has run yet.
                AnalyticsModule item = (AnalyticsModule) cls.newInstance();
                if (item.init(application)) {
                    // Modules whose init reports false are dropped here and get no later
                    // callbacks.
                    modules.add(item);
                }
                return true;
            } else {
                // An AppModule is initialised once; the result of initModule is not checked and
                // the instance is not kept.
                if (AppModule.class.isAssignableFrom(cls)) {
                    AppModule app = (AppModule) cls.newInstance();
                    app.initModule(application);
                    return true;
                } else if (StatsAdapter.class.isAssignableFrom(cls)) {
                    // The adapter instance is handed to RAXR and not kept in modules.
                    RAXR.getInstance().registerAdapter(application, (StatsAdapter) cls.newInstance());
                    return true;
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the calling loop goes on with the next class name.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both lists are cleared first, so a missing Application or a failure while reading or loading
     * the configuration leaves them empty, not stale.
     */
    private void loadModuleConfig() {
        initClassNames.clear();
        applicationClassNames.clear();
        if (application == null) return;
        String cfg = null;
        try {
            // Any Throwable while reading this plain-text preference aborts loading and leaves
            // both lists empty.
            cfg = PrefsFacade.getFacade().readPlainValue(Base64DecryptUtils.decrypt(new byte[0], 122));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }

        List<String> xmlLst = null;

        String TAG = Base64DecryptUtils.decrypt(new byte[0], 138);
        try {
            LogUtils.debug(TAG, HexDecryptUtils.decrypt(new byte[0], 67) + cfg);
            // ConfigLoader returns a list of XML strings built from the preference value; a
            // failure here also leaves the lists empty.
            xmlLst = ConfigLoader.loadEntries(application, cfg);
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }

        TAG = HexDecryptUtils.decrypt(new byte[0], 21);
        try {
            LogUtils.info(TAG, Base64DecryptUtils.decrypt(new byte[0], 252) + xmlLst.size());
            // A parse error in one entry jumps to the outer catch, so the entries after it are
            // skipped while names already collected stay.
            for (String xml : xmlLst) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // 禁止 DOCTYPE，防止外部实体注入
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // 解析器不支持该特性时沿用默认设置
                }
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes encodes the XML string with the platform default charset before
                // parsing.
                Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
                Element root = document.getDocumentElement();
                if (root == null) continue;

                // Only the first matching element anywhere under the root is read, and its text
                // content is the class name. Names already listed are skipped, so each class is
                // loaded once.
                Element init = (Element) root.getElementsByTagName(HexDecryptUtils.decrypt(new byte[0], 48)).item(0);
                if (init != null && !initClassNames.contains(init.getTextContent())) {
                    initClassNames.add(init.getTextContent());
                }

                // Same first-match and duplicate rules as the init element, feeding
                // applicationClassNames.
                Element ative = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[0], 170)).item(0);
                if (ative != null && !applicationClassNames.contains(ative.getTextContent())) {
                    applicationClassNames.add(ative.getTextContent());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static AnalyticsManager getInstance() {
        // The cast relies on Singleton returning the instance registered for this class.
        return (AnalyticsManager) Singleton.getInstance(AnalyticsManager.class);
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsModule module: modules) {
            module.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Modules are notified first, then TrackingFacade receives notifyStopped.
     */
    public void activityOnCreate(Activity activity) {
        for (AnalyticsModule module: modules) {
            module.onCreate(activity);
        }

        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[0], 216), HexDecryptUtils.decrypt(new byte[0], 133));
        TrackingFacade.shared().notifyStopped();
    }

    /**
     * After the modules handle destruction, the activity is passed to
     * TrackingFacade.trackActivity.
     */
    public void activityOnDestroy(Activity activity) {
        for (AnalyticsModule module: modules) {
            module.onDestroy(activity);
        }

        TrackingFacade.shared().trackActivity(activity);
    }

    /**
     * Order is modules, then RAXR, then TrackingFacade.notifyPaused; activityOnResume follows the
     * same order.
     */
    public void activityOnPause(Activity activity) {
        for (AnalyticsModule module: modules) {
            module.onPause(activity);
        }
        RAXR.getInstance().onPause(activity);

        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[0], 11), HexDecryptUtils.decrypt(new byte[0], 88));
        TrackingFacade.shared().notifyPaused();
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsModule module: modules) {
            module.onResume(activity);
        }
        RAXR.getInstance().onResume(activity);

        LogUtils.debug(HexDecryptUtils.decrypt(new byte[0], 86), Base64DecryptUtils.decrypt(new byte[0], 101));
        TrackingFacade.shared().notifyResumed();
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        // Stores the Application early so later calls have it before applicationOnCreate; the base
        // Context is not used.
        this.application = application;
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[0], 54), Base64DecryptUtils.decrypt(new byte[0], 218));
    }

    public void applicationOnCreate(Application application) {
        // The Application is stored first because loadModuleConfig returns early without it and
        // loadModule passes it to each module. Only applicationClassNames are loaded here;
        // initClassNames wait for init.
        this.application = application;
        RAXR.getInstance().applicationOnCreate(application);
        loadModuleConfig();
        for (String item: applicationClassNames) {
            loadModule(item);
        }

        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[0], 162), Base64DecryptUtils.decrypt(new byte[0], 8) + applicationClassNames.size() + Base64DecryptUtils.decrypt(new byte[0], 157) + initClassNames.size());
    }

    /**
     * String-valued events go only to modules, unlike the map overload, which also reaches
     * TrackingFacade and EventRecordStore.
     */
    public void event(String eventName, String eventValue) {
        for (AnalyticsModule module: modules) {
            module.event(getApplication(), eventName, eventValue);
        }
    }

    /**
     * A null map is treated as empty. Each module gets its own copy of cloneMap, so a module that
     * changes its map affects neither the other modules nor the later tracking and recording
     * calls. The catch covers only module dispatch, so keyBehaviorEvent and recordEvent still run
     * if a module throws.
     */
    public void event(String s, HashMap<String, String> hashMap) {
        if (null == hashMap) {
            hashMap = new HashMap<>();
        }

        String log = HexDecryptUtils.decrypt(new byte[0], 135) + s + Base64DecryptUtils.decrypt(new byte[0], 170) + hashMap.toString();
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[0], 111), log);
        HashMap<String, String> cloneMap = new HashMap<>();

        try {
            if (hashMap.size() > 0) {
                cloneMap.putAll(hashMap);
            }

            for (AnalyticsModule module: modules) {
                module.event(getApplication(), s, new HashMap<String, String>(cloneMap));
            }
        } catch (Throwable tt) {
            tt.printStackTrace();
        }

        keyBehaviorEvent(s, cloneMap);
        EventRecordStore.getInstance().recordEvent(s, cloneMap);
    }

    /**
     * Prefers a numeric value from SplashAdConfig, stores it through TrackingFacade and returns
     * it. If that value is empty it returns the stored MMKV int, which defaults to 0. A
     * non-numeric value throws NumberFormatException, which is logged, and the activeFlag field is
     * returned. Example: config "3" returns 3.
     */
    public int getActiveFlag() {
        try {
            String cfg = SplashAdConfig.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[0], 222));
            if (!TextUtils.isEmpty(cfg)) {
                int id = Integer.parseInt(cfg);
                TrackingFacade.shared().storeInt(id);
                return id;
            } else {
                int val = MmkvStore.getInt(Base64DecryptUtils.decrypt(new byte[0], 42), 0);
                return val;
            }
        } catch (Throwable tt) {
            tt.printStackTrace();
            String log = HexDecryptUtils.decrypt(new byte[0], 93) + tt;
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[0], 140), log);
        }

        return this.activeFlag;
    }

    public Application getApplication() {
        return application;
    }

    public void init() {
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[0], 13), HexDecryptUtils.decrypt(new byte[0], 195));
        // The log above runs on every call, but the setup below runs only once.
        if (initialized) {
            return;
        }

        initialized = true;

        AnalyticsBridge.prepare();

        // Loads from initClassNames, which stays empty unless applicationOnCreate has already
        // parsed the configuration.
        loadInitModules();

        TrackingFacade.shared().init();
    }

    public boolean isQueryEventTrigger(String eventName) {
        return EventRecordStore.getInstance().isEventQueryTriggered(eventName);
    }

    /**
     * Null params become an empty map; event(String, HashMap) also calls this with its copied map.
     */
    public void keyBehaviorEvent(String eventName, HashMap<String, String> params) {
        if (null == params) {
            params = new HashMap<>();
        }

        String log = HexDecryptUtils.decrypt(new byte[0], 144) + eventName + Base64DecryptUtils.decrypt(new byte[0], 245) + params;
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[0], 177), log);
        TrackingFacade.shared().event(eventName, params);
    }

    /**
     * Passed unchanged to every loaded module.
     */
    public void pay(double id, double value, int payType) {
        for (AnalyticsModule module : modules) {
            module.pay(id, value, payType);
        }
    }

    /**
     * 支付
     */
    public void pay(double id, String payId, int count, double price, int type) {
        for (AnalyticsModule module : modules) {
            module.pay(id, payId, count, price, type);
        }
    }

    public int queryAdTypeDisPlayCount(String eventName) {
        return EventRecordStore.getInstance().getAdDisplayCount(eventName);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String eventName) {
        return EventRecordStore.getInstance().getAdIgnoreOutsideCount(eventName);
    }

    /**
     * The result is -1 when no trigger time has been stored for the event.
     */
    public long queryEventTriggerNewTime(String eventName) {
        return EventRecordStore.getInstance().getEventTriggerTime(eventName);
    }

    public void registerMonitorEvent(ArrayList<String> eventNames) {
        EventRecordStore.getInstance().registerMonitorEvents(eventNames);
    }

    /**
     * Persists through TrackingFacade.storeInt, the same call getActiveFlag uses for configured
     * values.
     */
    public void setActiveFlag(int flag) {
        this.activeFlag =flag;
        TrackingFacade.shared().storeInt(this.activeFlag);
    }

    public void setAppointEventListener(EventRecordStore.EventCallback listener) {
        EventRecordStore.getInstance().setEventCallback(listener);
    }
}
