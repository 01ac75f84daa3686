// Stand-in for androidx.work.WorkManager (WorkManager is not on Maven Central here): no
// persistence or constraints; an enqueued Worker runs at once on a background thread
// (unique names honour KEEP/REPLACE; cancelling by tag stops a running worker).
package androidx.work;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class WorkManager {
    private static WorkManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "WorkManager-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Work> uniqueWork = new HashMap<>();
    private final List<Work> works = new ArrayList<>();

    private static final class Work {
        OneTimeWorkRequest request;
        ListenableWorker worker;
        Future<?> future;
        volatile boolean finished;
    }

    WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        Work existing = uniqueWork.get(uniqueWorkName);
        if (existing != null && !existing.finished) {
            if (policy == ExistingWorkPolicy.KEEP) {
                return;
            }
            stop(existing);
        }
        uniqueWork.put(uniqueWorkName, enqueue(request));
    }

    private Work enqueue(OneTimeWorkRequest request) {
        Work work = new Work();
        work.request = request;
        try {
            work.worker = request.getWorkerClass().getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.getId(), request.getInputData(), request.getTags()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create worker " + request.getWorkerClass(), e);
        }
        works.add(work);
        work.future = executor.submit(() -> {
            try {
                if (work.worker instanceof Worker && !work.worker.isStopped()) {
                    ((Worker) work.worker).doWork();
                }
            } finally {
                work.finished = true;
            }
        });
        return work;
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (Work work : works) {
            if (!work.finished && work.request.getTags().contains(tag)) {
                stop(work);
            }
        }
    }

    private void stop(Work work) {
        work.worker.stop();
        work.future.cancel(false);
    }
}
