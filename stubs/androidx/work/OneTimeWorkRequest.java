// Stand-in for androidx.work.OneTimeWorkRequest (WorkManager is not on Maven Central here):
// the worker class, its tags and its input.
package androidx.work;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class OneTimeWorkRequest {
    private final UUID id = UUID.randomUUID();
    private final Class<? extends ListenableWorker> workerClass;
    private final Set<String> tags;
    private final Data inputData;

    OneTimeWorkRequest(Builder builder) {
        workerClass = builder.workerClass;
        tags = new HashSet<>(builder.tags);
        inputData = builder.inputData;
    }

    public UUID getId() { return id; }
    public Class<? extends ListenableWorker> getWorkerClass() { return workerClass; }
    public Set<String> getTags() { return tags; }
    public Data getInputData() { return inputData; }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private final Set<String> tags = new HashSet<>();
        private Data inputData = Data.EMPTY;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
            tags.add(workerClass.getName());
        }

        public Builder addTag(String tag) { tags.add(tag); return this; }
        public Builder setInputData(Data data) { inputData = data; return this; }
        public OneTimeWorkRequest build() { return new OneTimeWorkRequest(this); }
    }
}
