/*
 * Deferred login step that SocialManager.login(int, int) posts through HandlerUtils. When run, it
 * finds the agent whose getVersion equals agentType and calls notifyCode with loginType and a
 * LoginWithTypeCallback. It skips both calls when no agent matches.
 */
package com.torletor.agent;

import com.jz.lifecycle.LifecycleDelegate;

public class LoginWithTypeTask implements Runnable {
    public final int agentType;
    public final int loginType;

    /**
     * The manager argument is not stored; run reaches the registry through
     * SocialManager.getInstance().
     */
    public LoginWithTypeTask(SocialManager manager, int i, int i2) {
        this.agentType = i;
        this.loginType = i2;
    }

    @Override
    public void run() {
        LifecycleDelegate agent = SocialManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            agent.notifyCode(this.loginType, new LoginWithTypeCallback(this));
        }
    }
}
