package app.lifecycle.core;

/**
 * Start-level marks: 0 attach, 1 application create, 4 launcher activity create.
 * Keeps the furthest level the program's start has reached.
 */
public final class StatsReporter {
    public static volatile int level = -1;

    public static void updateLevel(int newLevel) {
        if (newLevel > level) {
            level = newLevel;
        }
    }
}
