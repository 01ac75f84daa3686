package app.tree.model;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One conversion-report rule bundle of ReportManager: its name, upload kind ({@link #code}: 1, 2 and 5 are
 * uploaded), the bundle's own JSON sent with the report, and its conditions ({@link NodeEntry}).
 */
public class NodeBundle {
    public String name;
    public int code;
    public Object json;
    public List<NodeEntry> children = new CopyOnWriteArrayList<>();

    public List<NodeEntry> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public Object getJson() {
        return json;
    }

    /**
     * One condition of a bundle, read by ReportManager both as a rule and as the section that keeps its results.
     * Rule: {@link #count} the rule type (1 play time, 2 ad-view thresholds, 3 ad level, 4 event name,
     * 5 name match, 6 duration, 7 version event), {@link #key} its code, {@link #label} its category,
     * {@link #title} its mark value, {@link #rank} the count or time to reach, {@link #width} the play-time kind,
     * {@link #flags} the threshold kind, {@link #level} the ad level, {@link #position} the threshold,
     * {@link #path} the event name, {@link #summary}/{@link #total} the match value and kind, {@link #hash} the
     * version, {@link #depth} the probability in percent, {@link #size} the gate (1 once a day ... 6 within a day).
     * Section: {@link #aliases} the conditions that must all be met and {@link #subNodes} those met so far;
     * {@link #extras} the conditions of which one is enough and {@link #children} those met so far.
     */
    public static class NodeEntry {
        public ConcurrentHashMap<String, NodeEntry> children = new ConcurrentHashMap<>();
        public ConcurrentHashMap<String, NodeEntry> subNodes = new ConcurrentHashMap<>();
        public ConcurrentHashMap<String, NodeEntry> aliases = new ConcurrentHashMap<>();
        public ConcurrentHashMap<String, NodeEntry> extras = new ConcurrentHashMap<>();
        public String key = "";
        public String label = "";
        public String title = "";
        public String path = "";
        public String summary = "";
        public String hash = "";
        public int count;
        public int rank;
        public int width;
        public int flags;
        public int level;
        public int position;
        public int total;
        public int depth;
        public int size;

        public ConcurrentHashMap<String, NodeEntry> getChildren() {
            return children;
        }

        public ConcurrentHashMap<String, NodeEntry> getSubNodes() {
            return subNodes;
        }

        public ConcurrentHashMap<String, NodeEntry> getAliases() {
            return aliases;
        }

        public ConcurrentHashMap<String, NodeEntry> getExtras() {
            return extras;
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }

        public String getSummary() {
            return summary;
        }

        public String getHash() {
            return hash;
        }

        public int getCount() {
            return count;
        }

        public int getRank() {
            return rank;
        }

        public int getWidth() {
            return width;
        }

        public int getFlags() {
            return flags;
        }

        public int getLevel() {
            return level;
        }

        public int getPosition() {
            return position;
        }

        public int getTotal() {
            return total;
        }

        public int getDepth() {
            return depth;
        }

        public int getSize() {
            return size;
        }

        public void removeSubNode(String name) {
            subNodes.remove(name);
        }

        public void removeChild(String name) {
            children.remove(name);
        }

        /** A condition that must be met is met. */
        public void markAccepted(String name, NodeEntry entry) {
            subNodes.put(name, entry);
        }

        /** A condition of which one is enough is met. */
        public void markRejected(String name, NodeEntry entry) {
            children.put(name, entry);
        }
    }
}
