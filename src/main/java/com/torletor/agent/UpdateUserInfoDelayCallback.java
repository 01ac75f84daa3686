/*
 * Result listener for UpdateUserInfoTask's handleResult path; each PluginInfo it receives gets a
 * new, empty HashMap set as its extras.
 */
package com.torletor.agent;

import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;

import java.util.HashMap;

public class UpdateUserInfoDelayCallback implements InfoCallback {
    public final UpdateUserInfoTask owner;

    public UpdateUserInfoDelayCallback(UpdateUserInfoTask updateUserInfoTask) {
        this.owner = updateUserInfoTask;
    }

    @Override
    public void onInfo(PluginInfo info) {
        info.setExtras(new HashMap<>());
    }
}
