package app.stats.report;

import app.tree.model.NodeBundle;

import java.util.concurrent.CopyOnWriteArrayList;

/** The conversion-report rules ReportManager evaluates; {@link #loaded} once they are in {@link #items}. */
public class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    public volatile boolean loaded;
    public final CopyOnWriteArrayList<NodeBundle> items = new CopyOnWriteArrayList<>();

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }
}
