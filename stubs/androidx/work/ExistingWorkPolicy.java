// Stand-in for androidx.work.ExistingWorkPolicy (WorkManager is not on Maven Central here).
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE, KEEP, APPEND
}
