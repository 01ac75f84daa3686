/*
 * Login result listener bound by LoginTask; each result it receives gets a new, empty HashMap set
 * as its extras.
 */
package com.torletor.agent;

import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;

import java.util.HashMap;

public class LoginCallback implements InfoCallback {
    public final LoginTask owner;

    public LoginCallback(LoginTask loginTask) {
        this.owner = loginTask;
    }

    @Override
    public void onInfo(PluginInfo info) {
        info.setExtras(new HashMap<>());
    }
}
