// Stand-in for androidx.work.ListenableWorker (WorkManager is not on Maven Central here).
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() { return appContext; }

    public final WorkerParameters getWorkerParameters() { return workerParams; }

    public final Data getInputData() { return workerParams.getInputData(); }

    private volatile boolean stopped;

    public final boolean isStopped() { return stopped; }

    /** Called by the WorkManager stand-in when the work is cancelled. */
    final void stop() {
        stopped = true;
        onStopped();
    }

    public void onStopped() {}

    public abstract static class Result {
        public static Result success() { return new Success(); }
        public static Result failure() { return new Failure(); }
        public static Result retry() { return new Retry(); }

        public static final class Success extends Result {}
        public static final class Failure extends Result {}
        public static final class Retry extends Result {}
    }
}
