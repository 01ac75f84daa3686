/*
 * Result listener that LoginWithTypeTask passes to an agent's notifyCode. Each PluginInfo it
 * receives gets a new, empty HashMap set as its extras.
 */
package com.torletor.agent;

import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;

import java.util.HashMap;

public class LoginWithTypeCallback implements InfoCallback {
    public final LoginWithTypeTask owner;

    public LoginWithTypeCallback(LoginWithTypeTask loginWithTypeTask) {
        this.owner = loginWithTypeTask;
    }

    @Override
    public void onInfo(PluginInfo info) {
        info.setExtras(new HashMap<>());
    }
}
