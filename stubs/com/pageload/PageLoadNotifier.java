// Stand-in for the server-backed invite module's notifier com.pageload.PageLoadNotifier (not in the project).
// It hands answers to the PageCallback the code set.
package com.pageload;

public class PageLoadNotifier {
    public interface PageCallback { void onPageLoaded(int page, String url, String type); }

    private static PageCallback callback;

    public static void setCallback(PageCallback cb) { callback = cb; }

    public static void notify(int page, String url, String type) {
        if (callback != null) callback.onPageLoaded(page, url, type);
    }
}
