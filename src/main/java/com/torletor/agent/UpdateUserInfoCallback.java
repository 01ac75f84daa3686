/*
 * Result listener for UpdateUserInfoTask's register path; each PluginInfo it receives gets a new,
 * empty HashMap set as its extras.
 */
package com.torletor.agent;

import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;

import java.util.HashMap;

public class UpdateUserInfoCallback implements InfoCallback {
    public final UpdateUserInfoTask owner;

    public UpdateUserInfoCallback(UpdateUserInfoTask updateUserInfoTask) {
        this.owner = updateUserInfoTask;
    }

    @Override
    public void onInfo(PluginInfo info) {
        info.setExtras(new HashMap<>());
    }
}
