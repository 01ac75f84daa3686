package com.t.ar;

/** Page views: handed to the analytics plugins through RAXR. */
public class PageAnalytics {
    private static PageAnalytics instance;

    public static synchronized PageAnalytics getInstance() {
        if (instance == null) {
            instance = new PageAnalytics();
        }
        return instance;
    }

    public void onPageStart(String page) {
        RAXR.getInstance().onPageStart(page);
    }

    public void onPageEnd(String page) {
        RAXR.getInstance().onPageEnd(page);
    }
}
