/*
 * Keeps a registry of plugin agents that implement LifecycleDelegate and routes host calls to
 * them. init() reads stored plugin config entries, takes a class name from each XML entry and
 * instantiates each class that fits. It hands each agent a task through postTask, and that task
 * adds the agent to the list when run. init() then picks a default agent type from a bundled XML
 * asset. The activity* methods send each Activity event to every listed agent. Login, share,
 * invite and user-info calls find one agent by matching getVersion() against a type number, and
 * most of them defer their work through HandlerUtils.post2. A separate channel stores the wxAppid
 * string and delivers it to callbacks registered before or after it is set.
 */
package com.torletor.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jz.lifecycle.LifecycleDelegate;

import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;
import app.lifecycle2.StringCallback;
import app.lifecycle.core.SdkManager;
import app.prefs.PrefsFacade;
import app.asset.util.ConfigLoader;
import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SocialManager {

    /**
     * Static, so it is shared by every SocialManager instance; loadPluginConfigs clears and
     * refills it, and init walks it to load agents.
     */
    private static final List<String> pluginClassNames;
    /**
     * Created on first use by getInstance(); deferred tasks and most lookups go through this
     * instance rather than through this.
     */
    private static SocialManager instance;
    /**
     * Filled by the tasks that loadAgent passes to postTask, so an agent appears only after its
     * task runs; getAgent scans it in insertion order.
     */
    private List<LifecycleDelegate> agents;
    /**
     * Set before any loading starts, so init() does its work once per instance even when loading
     * throws.
     */
    private boolean inited;
    /**
     * Zero until init() runs, then 1 unless the bundled asset names one of the other recognised
     * agents (2, 3 or 4).
     */
    private int defaultAgentType;
    /**
     * Volatile because registerWxConfigCallback reads it without holding the class lock that
     * notifyWxConfigCallbacks uses.
     */
    private volatile String wxAppid;
    /**
     * Created on the first registration; a copy-on-write list lets notifyWxConfigCallbacks remove
     * entries while it iterates a snapshot.
     */
    private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;

    static {
        pluginClassNames = new ArrayList<String>(){};
        instance = null;
    }

    /**
     * Returns the live agents list itself, so changes the caller makes affect routing.
     */
    public static List getAgents(SocialManager socialManager) {
        return socialManager.agents;
    }

    /**
     * Sends the current wxAppid, even if it is null or empty, to each pending callback and removes
     * that callback, so one registration fires at most once. With no list or an empty list it only
     * logs.
     */
    private void notifyWxConfigCallbacks() {
        synchronized (SocialManager.class) {
            if(wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 18));
                return;
            }
            for(final StringCallback cb : wxConfigCallbacks) {
                cb.onMessage(wxAppid);
                wxConfigCallbacks.remove(cb);
            }
        }
    }

    /**
     * Rebuilds pluginClassNames from a stored preference value passed to ConfigLoader.loadEntries,
     * parsing each returned string as XML. A null context returns before the clear, so earlier
     * names remain.
     */
    private void loadPluginConfigs(Context context) {
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 136));
        if (context == null) {
            return;
        }
        // Cleared first so that repeated loads do not duplicate class names.
        pluginClassNames.clear();
        try {
            String configPaths = PrefsFacade.getFacade().readPlainValue(HexDecryptUtils.decrypt(new byte[]{}, 41));
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 5) + configPaths);
            List<String> list = ConfigLoader.loadEntries(context, configPaths);
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 139), Base64DecryptUtils.decrypt(new byte[]{}, 92) + list);
            // A null or empty entry list leaves pluginClassNames empty, so init() loads no agents.
            if(list == null || list.size() == 0) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 14));
                return;
            }
            for(final String configStr : list) {
                // getBytes() uses the platform default charset. An entry that fails to parse
                // throws SAXException, which ends the loop; later entries are skipped and names
                // already added stay.
                Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(configStr.getBytes())).getDocumentElement();
                if (e != null) {
                    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 9));
                    // Only the first element with the configured tag is used; item(0) returns null
                    // when the tag is absent, and then that entry adds nothing.
                    Element eName = (Element) e.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 248)).item(0);
                    if(eName != null) {
                        pluginClassNames.add(eName.getTextContent());
                        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 214) + eName.getTextContent());
                    }
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        } catch (Throwable t) {
            // Unexpected throwables are logged and rethrown, so they escape init(), which has
            // already set inited and will not retry.
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 140));
            throw t;
        }
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 8));
    }

    /**
     * Loads the named class with this class's loader and instantiates it through its no-argument
     * constructor only when it is assignable to LifecycleDelegate. A class that does not fit, and
     * any exception, including a missing class, are dropped silently.
     */
    private void loadAgent(final String name) {
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 124) + name);
        if (name == null) {
            return;
        }
        Class<LifecycleDelegate> clz = LifecycleDelegate.class;
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class<?> clz2 = classLoader.loadClass(name);
            if (clz.isAssignableFrom(clz2)) {
                LifecycleDelegate agent = (LifecycleDelegate) clz2.newInstance();
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 235));
                // The agent is not listed yet; it becomes visible to getAgent and the lifecycle
                // fan-out only when the agent runs this task.
                agent.postTask(SdkManager.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 212) + name);
                        agents.add(agent);
                    }
                });
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Lazy singleton; the first call creates the instance that every later lookup shares.
     */
    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    /**
     * Public, so other instances can exist, but each has its own agents list while sharing the
     * static pluginClassNames.
     */
    public SocialManager() {
        agents = new ArrayList();
        inited = false;
        defaultAgentType = 0;
    }

    /**
     * Each activity* method below forwards one Activity event to every listed agent in load order;
     * with no agents it does nothing.
     */
    public void activityOnActivityResult(Activity activity, int n, int n2, Intent intent) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onActivityResult(activity, n, n2, intent);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration configuration) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onConfigChanged(activity, configuration);
        }
    }

    public void activityOnCreate(Activity activity) {
        // init() runs first so that the first created activity triggers plugin loading. An agent
        // receives onAttach here only if its postTask task has already added it.
        init();
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAttach(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onRestart(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStop(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle bundle) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onSaveState(activity, bundle);
        }
    }

    public void activityOnStop(Activity activity) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroyed(activity);
        }
    }

    public void activityonStart(Activity activity) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPause(activity);
        }
    }

    /**
     * Passes the permission request to the matching agent; its result callback sets a new empty
     * map as extras. Nothing happens when no agent matches.
     */
    public void askPeopleForSomething(final int code, String[] permissions, final String s2, final String s3, int agentType) {
        LifecycleDelegate agent = getInstance().getAgent(agentType);
        if (agent != null) {
            agent.handlePermissions(code, permissions, s2, s3, new InfoCallback() {
                @Override
                public void onInfo(PluginInfo info) {
                    info.setExtras(new HashMap<>());
                }
            });
        }
    }

    /**
     * Linear scan that returns the first agent whose getVersion() equals n, or null when none
     * does, including before init() or before the postTask tasks have run.
     */
    public LifecycleDelegate getAgent(int n) {
        Iterator<LifecycleDelegate> iterator = agents.iterator();
        while (iterator.hasNext()) {
            LifecycleDelegate next = iterator.next();
            if (next.getVersion() == n) {
                return next;
            }
        }
        return null;
    }

    /**
     * Before init() the type is 0, so this finds an agent only if one reports version 0.
     */
    public LifecycleDelegate getDefaultAgent() {
        return getAgent(defaultAgentType);
    }

    /**
     * Hands a fresh map to the router's setExtras and returns that same map, so the caller sees
     * whatever entries that call leaves in it. Returns null when no agent or no router matches.
     */
    public HashMap<String, String> getLoginResult(int n) {
        LifecycleDelegate agent = getInstance().getAgent(n);
        if (agent != null) {
            PluginInfo router = agent.getRouter();
            if (router != null) {
                HashMap<String, String> result = new HashMap<>();
                router.setExtras(result);
                return result;
            }
        }
        return null;
    }

    /**
     * Same pattern as getLoginResult, but it uses the agent's provider; returns null when no agent
     * or no provider matches.
     */
    public HashMap<String, String> getUserInfo(int n) {
        LifecycleDelegate agent = getInstance().getAgent(n);
        if (agent != null) {
            PluginInfo provider = agent.getProvider();
            if (provider != null) {
                HashMap<String, String> result = new HashMap<>();
                provider.setExtras(result);
                return result;
            }
        }
        return null;
    }

    /**
     * Synchronized on this, so concurrent calls wait and later calls return at once. It loads
     * config names, loads each agent, then sets the default type.
     */
    public void init() {
        synchronized (this) {
            if(inited) {
                return;
            }
            inited = true;
            loadPluginConfigs(SdkManager.getInstance().getContext());

            Iterator<String> iterator = pluginClassNames.iterator();
            while(iterator.hasNext()) {
                loadAgent(iterator.next());
            }
            // Set before the asset is read, so a missing or unreadable asset, a missing tag or an
            // unrecognised name all leave the default at 1.
            defaultAgentType = 1;
            // The default agent type is read from a bundled XML asset
            try {
                Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                        SdkManager.getInstance().getContext().getAssets().open(HexDecryptUtils.decrypt(new byte[]{}, 82))).getDocumentElement();
                if(e != null) {
                    Element eDefaultAgent = (Element) e.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 225)).item(0);
                    if(eDefaultAgent != null) {
                        String agentName = eDefaultAgent.getTextContent();
                        // Names are compared ignoring case; for example, text matching the third
                        // name in any letter case sets defaultAgentType to 3.
                        if(agentName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 107))) {
                            defaultAgentType = 1;
                        } else if(agentName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 105))) {
                            defaultAgentType = 2;
                        } else if(agentName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 115))) {
                            defaultAgentType = 3;
                        } else if(agentName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 213))) {
                            defaultAgentType = 4;
                        }
                    }
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Runs later through HandlerUtils.post2. It needs non-null params and a value under the first
     * key, and it parses the agent type from a second key. A missing or non-numeric type throws
     * NumberFormatException inside the posted task, and the deeplink result is ignored.
     */
    public void invite(final HashMap<String, String> params) {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                if(params != null) {
                    String code = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 139));
                    if(code != null) {
                        LifecycleDelegate agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 59))));
                        if(agent != null) {
                            agent.requestDeeplink(params, new InfoCallback() {
                                @Override
                                public void onInfo(PluginInfo info) {}
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Same checks as invite but synchronous, so a bad type value throws to the caller; returns
     * false when params, the key or the agent is missing.
     */
    public Boolean inviteEnable(HashMap<String, String> params) {
        if(params != null) {
            String code = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 43));
            if (code != null) {
                LifecycleDelegate agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[]{}, 106))));
                if (agent != null) {
                    return agent.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * The is* queries return false when no agent has that type; otherwise each returns one flag
     * from the agent.
     */
    public boolean isInited(int agentType) {
        LifecycleDelegate agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isReady();
        }
        return false;
    }

    public boolean isLogined(int agentType) {
        LifecycleDelegate agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isEnabled();
        }
        return false;
    }

    public boolean isSupportSocialAgent(int agentType) {
        LifecycleDelegate agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isActive();
        }
        return false;
    }

    /**
     * Passes both strings to the matching agent's logEvent; does nothing when no agent matches.
     */
    public void launchMiniProgram(int n, String s, String s2) {
        LifecycleDelegate agent = getInstance().getAgent(n);
        if (agent != null) {
            agent.logEvent(s, s2);
        }
    }

    /**
     * Acts only for n == 3; other values do nothing. getPackageInfo throws when the package is
     * absent, and any exception in that lookup or in the first startActivity switches to the
     * fallback intent built from str instead of key.
     */
    public void launchPage(int n, final String key, final String str) {
        if (n == 3) {
            try {
                SdkManager.getInstance().getContext().getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 108), 0);
                SdkManager.getInstance().getContext()
                        .startActivity(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 0), Uri.parse(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 18)).append(key).toString())));
            } catch (Exception e) {
                SdkManager.getInstance().getContext().startActivity(
                        new Intent(HexDecryptUtils.decrypt(new byte[]{}, 241),
                                Uri.parse(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 132)).append(str).toString())));
            }
        }
    }

    /**
     * The agent lookup happens when the posted LoginTask runs, not at call time.
     */
    public void login(int agentType) {
        HandlerUtils.post2(new LoginTask(this, agentType));
    }

    public void login(int agentType, int loginType) {
        HandlerUtils.post2(new LoginWithTypeTask(this, agentType, loginType));
    }

    /**
     * When no agent matches, the callback receives null, so callbacks must accept a null info and
     * callback must not be null.
     */
    public void login(final int agentType, final InfoCallback callback) {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                LifecycleDelegate agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.bindCallback(callback);
                }
                else {
                    callback.onInfo(null);
                }
            }
        });
    }

    /**
     * Posted; calls release on the matching agent and does nothing when none matches.
     */
    public void logout(final int agentType) {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                LifecycleDelegate agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.release();
                }
            }
        });
    }

    /**
     * Posted; calls reset on the matching agent and does nothing when none matches.
     */
    public void openApplication(final int agentType) {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                LifecycleDelegate agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.reset();
                }
            }
        });
    }

    /**
     * Always targets agent type 1, whatever the default type is; the callback gets null when that
     * agent is absent.
     */
    public void openWxCustomer(final String corpId, final String url, final InfoCallback callback) {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                LifecycleDelegate agent = getInstance().getAgent(1);
                if (agent != null) {
                    agent.sendEvent(corpId, url, callback);
                }
                else {
                    callback.onInfo(null);
                }
            }
        });
    }

    /**
     * A null callback is ignored. If wxAppid is already non-empty the callback fires at once and
     * is not stored; otherwise it waits for setWxAppid.
     */
    public void registerWxConfigCallback(StringCallback callback) {
        if(wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<StringCallback>();
        }
        if(callback == null) {
            return;
        }
        if(!TextUtils.isEmpty(wxAppid)) {
            callback.onMessage(wxAppid);
            return;
        }
        wxConfigCallbacks.add(callback);
    }

    public void setUserInfo(final int agentType, final HashMap<String, String> params) {
        LifecycleDelegate agent = getInstance().getAgent(agentType);
        if (agent != null) {
            agent.storeParams(params);
        }
    }

    /**
     * Stores the value before notifying, so pending callbacks see it. An empty or null value still
     * drains the queue.
     */
    public void setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
        notifyWxConfigCallbacks();
    }

    /**
     * Follows the same key checks and parse rules as invite; the share result callback only logs
     * the info name when info is non-null.
     */
    public void share(final HashMap<String, String> params) {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                if(params != null) {
                    String code = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 207));
                    if(code != null) {
                        LifecycleDelegate agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 249))));
                        if(agent != null) {
                            agent.processParams(params, new InfoCallback() {
                                @Override
                                public void onInfo(PluginInfo info) {
                                    if(info != null) {
                                        String code = info.getName();
                                        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 171), code);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * UpdateUserInfoTask chooses between register and handleResult from infoType when it runs.
     */
    public void updateUserInfo(final int agentType, int infoType) {
        HandlerUtils.post2(new UpdateUserInfoTask(this, agentType, infoType));
    }

    /**
     * When no agent matches, the callback receives null, so it must be non-null and accept a null
     * info.
     */
    public void updateUserInfo(final int agentType, final InfoCallback callback) {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                LifecycleDelegate agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.register(callback);
                }
                else {
                    callback.onInfo(null);
                }
            }
        });
    }
}
