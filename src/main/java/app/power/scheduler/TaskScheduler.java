package app.power.scheduler;

import app.download.worker.TaskExecutor;

/** The power monitor's scheduler: the shared {@link TaskExecutor}. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }

    public void schedule(Runnable runnable, long delayMs) {
        TaskExecutor.getInstance().executeDelayed(runnable, delayMs);
    }
}
