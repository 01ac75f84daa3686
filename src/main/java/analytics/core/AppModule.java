/*
 * One-time Application hook for modules that AnalyticsManager loads; the returned value is not
 * used there.
 */
package analytics.core;

import android.app.Application;

public abstract class AppModule {

    /**
     * 初始化模块
     */
    public abstract boolean initModule(Application application);
}
