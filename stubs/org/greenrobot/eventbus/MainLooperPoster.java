// Stand-in for the main-thread poster of EventBus's Android library (org.greenrobot:eventbus AAR,
// which a Maven class path can't hold; eventbus-java is served): delivers MAIN-mode events on the
// Android main Looper.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperPoster implements Poster {
    private final EventBus eventBus;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainLooperPoster(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void enqueue(final Subscription subscription, final Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                eventBus.invokeSubscriber(subscription, event);
            }
        });
    }
}
