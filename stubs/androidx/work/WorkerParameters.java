// Stand-in for androidx.work.WorkerParameters (WorkManager is not on Maven Central here).
package androidx.work;

import java.util.UUID;

public final class WorkerParameters {
    private final UUID id;

    public WorkerParameters(UUID id) {
        this.id = id;
    }

    public UUID getId() { return id; }
}
