// Stand-in for androidx.work.Worker (WorkManager is not on Maven Central here): no scheduler;
// the caller runs doWork() itself.
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();
}
