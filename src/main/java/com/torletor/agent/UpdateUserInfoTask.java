/*
 * Deferred user-info update that SocialManager.updateUserInfo(int, int) posts. When run, it finds
 * the agent for agentType and picks the call by infoType. Zero registers an
 * UpdateUserInfoCallback, and any other value goes to handleResult with a delay callback; for
 * example, infoType 2 becomes handleResult(callback, 2). Nothing happens when no agent matches.
 */
package com.torletor.agent;

import com.jz.lifecycle.LifecycleDelegate;

public class UpdateUserInfoTask implements Runnable {
    public final int agentType;
    public final int infoType;

    public UpdateUserInfoTask(SocialManager manager, int i, int i2) {
        this.agentType = i;
        this.infoType = i2;
    }

    @Override
    public void run() {
        LifecycleDelegate agent = SocialManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            int type = this.infoType;
            if (type == 0) {
                agent.register(new UpdateUserInfoCallback(this));
            } else {
                agent.handleResult(new UpdateUserInfoDelayCallback(this), type);
            }
        }
    }
}
