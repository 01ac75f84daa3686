/*
 * Startup unit created by class name; shouldInit decides whether StartupManager keeps it.
 */
package app.startup2;

import android.content.Context;

public abstract class StartupTask {

    /**
     * 启动的时候，是否初始化
     */
    public abstract boolean shouldInit(Context context);

}
