package com.torletor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;

import com.jz.lifecycle.LifecycleDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialManagerTest {

    /** A WeChat-type agent whose login and user info succeed. */
    static class WxAgent extends LifecycleDelegate {
        final PluginInfo result = new PluginInfo("wx", 1, Collections.singletonMap("openid", "o-1"));
        @Override public int getVersion() { return 1; }
        @Override public void bindCallback(InfoCallback callback) { callback.onInfo(result); }
        @Override public PluginInfo getRouter() { return result; }
    }

    @Test
    public void loginWithoutAndWithAgent() {
        SocialManager manager = new SocialManager();
        List<PluginInfo> answers = new ArrayList<>();
        manager.login(1, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertNull(manager.getLoginResult(1));

        SocialManager.getAgents(SocialManager.getInstance()).add(new WxAgent());
        SocialManager.getInstance().login(1, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        HashMap<String, String> extras = new HashMap<>();
        answers.get(1).setExtras(extras);
        assertEquals("o-1", extras.get("openid"));
        assertEquals("o-1", SocialManager.getInstance().getLoginResult(1).get("openid"));
    }

    @Test
    public void hostActivityCreateReachesTheAgentLoaderThroughSdkManager() throws Exception {
        java.lang.reflect.Field field = SocialManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, new SocialManager());
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        try {
            app.lifecycle.core.SdkManager.getInstance().activityOnCreate(activity);
            org.junit.Assert.fail();
        } catch (StringIndexOutOfBoundsException stop) {
            // the agents' config list is read through PrefsFacade, which stops on a hidden digest name
            String trace = java.util.Arrays.toString(stop.getStackTrace());
            org.junit.Assert.assertTrue(trace.contains("SocialManager.init"));
            org.junit.Assert.assertTrue(trace.contains("ConfigStore.buildPath"));
        }
        org.junit.Assert.assertSame(activity, app.lifecycle.core.SdkManager.getInstance().getActivity());
    }
}
