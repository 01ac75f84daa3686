/*
 * Base for adapters that attach to the Application, report a channel id and initialise with a
 * context. isInited reads the public inited flag, which starts as false.
 */
package com.sdk.core;

import android.app.Application;
import android.content.Context;

public abstract class AdapterBase {
    public boolean inited = false;

    public final boolean isInited() {
        return inited;
    }

    public abstract void attachApplication(Application app);

    public abstract int getChannelId();

    public abstract void initWithContext(Application app, Context activity);
}
