package app.startup;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Runs the registered start-up initializers once, with the application. */
public final class InitializerManager {
    public interface Initializer {
        void init(Application application);
    }

    private static final List<Initializer> initializers = new ArrayList<>();
    private static boolean done;

    public static synchronized void register(Initializer initializer) {
        initializers.add(initializer);
    }

    public static synchronized void initAll(Application application) {
        if (done) return;
        done = true;
        for (Initializer initializer : initializers) {
            initializer.init(application);
        }
    }
}
