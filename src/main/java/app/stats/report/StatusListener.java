package app.stats.report;

/** Told by ReportManager when a rule bundle is complete. */
public interface StatusListener {
    void onStatus(String status);
}
