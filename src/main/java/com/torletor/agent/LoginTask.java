/*
 * Deferred login step that SocialManager.login(int) posts through HandlerUtils. When run, it looks
 * up the agent for its stored type and binds a LoginCallback to it, or does nothing when no agent
 * matches.
 */
package com.torletor.agent;

import com.jz.lifecycle.LifecycleDelegate;

public class LoginTask implements Runnable {
    public final int agentType;

    public LoginTask(SocialManager manager, int i) {
        this.agentType = i;
    }

    @Override
    public void run() {
        LifecycleDelegate agent = SocialManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            agent.bindCallback(new LoginCallback(this));
        }
    }
}
