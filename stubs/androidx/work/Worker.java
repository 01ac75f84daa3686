// Stand-in for androidx.work.Worker (WorkManager is not on Maven Central here): the WorkManager
// stand-in runs doWork() on its own thread when the work is enqueued.
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();
}
