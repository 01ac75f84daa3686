package app.cache.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Disk LRU cache of AdInstance: each key has valueCount files in the directory ("key.i"). An edit
 * hands out paths to write ("key.i.tmp"); commit moves them in place, abort deletes them. When the
 * files exceed maxSize the least recently used entries are removed.
 */
public final class SessionHandler {
    private static final String VERSION_FILE = "cache.version";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private long size;
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    private final Map<String, Entry> editors = new LinkedHashMap<>();

    private SessionHandler(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static SessionHandler open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        SessionHandler cache = new SessionHandler(directory, valueCount, maxSize);
        File version = new File(directory, VERSION_FILE);
        if (readVersion(version) != appVersion) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            try (FileOutputStream out = new FileOutputStream(version)) {
                out.write(String.valueOf(appVersion).getBytes("UTF-8"));
            }
        }
        cache.readEntries();
        return cache;
    }

    private static int readVersion(File file) {
        if (!file.isFile()) {
            return Integer.MIN_VALUE;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return Integer.parseInt(new String(data, 0, Math.max(read, 0), "UTF-8").trim());
        } catch (IOException | NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    private void readEntries() {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".0"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            String key = file.getName().substring(0, file.getName().length() - 2);
            long length = 0;
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File clean = cleanFile(key, i);
                complete &= clean.isFile();
                length += clean.length();
            }
            if (complete) {
                entries.put(key, length);
                size += length;
            } else {
                remove(key);
            }
        }
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    /** Starts an edit of the key, or returns null while another edit of it is open. */
    public synchronized Entry getEditor(String key) throws IOException {
        if (editors.containsKey(key)) {
            return null;
        }
        Entry entry = new Entry(key);
        editors.put(key, entry);
        return entry;
    }

    /** The committed values of the key, or null when it has none. */
    public synchronized AdReporter getSnapshot(String key) throws IOException {
        if (entries.get(key) == null) {
            return null;
        }
        for (int i = 0; i < valueCount; i++) {
            if (!cleanFile(key, i).isFile()) {
                remove(key);
                return null;
            }
        }
        return new AdReporter(key);
    }

    public synchronized void flush() throws IOException {
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        List<String> evicted = new ArrayList<>();
        long total = size;
        while (total > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            total -= eldest.getValue();
            evicted.add(eldest.getKey());
        }
        for (String key : evicted) {
            remove(key);
        }
    }

    private void remove(String key) {
        Long length = entries.remove(key);
        if (length != null) {
            size -= length;
        }
        for (int i = 0; i < valueCount; i++) {
            cleanFile(key, i).delete();
        }
    }

    private synchronized void complete(Entry entry, boolean success) throws IOException {
        String key = entry.key;
        if (editors.get(key) != entry) {
            throw new IllegalStateException("edit of " + key + " already finished");
        }
        editors.remove(key);
        if (success) {
            for (int i = 0; i < valueCount; i++) {
                if (!dirtyFile(key, i).isFile() && !cleanFile(key, i).isFile()) {
                    for (int j = 0; j < valueCount; j++) {
                        dirtyFile(key, j).delete();
                    }
                    throw new IllegalStateException("entry " + key + " has no value " + i);
                }
            }
            long length = 0;
            for (int i = 0; i < valueCount; i++) {
                File dirty = dirtyFile(key, i);
                File clean = cleanFile(key, i);
                if (dirty.isFile()) {
                    clean.delete();
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("cannot move " + dirty);
                    }
                }
                length += clean.length();
            }
            Long old = entries.put(key, length);
            size += length - (old == null ? 0 : old);
            trimToSize();
        } else {
            for (int i = 0; i < valueCount; i++) {
                dirtyFile(key, i).delete();
            }
        }
    }

    /** An open edit of one key. */
    public final class Entry {
        private final String key;

        private Entry(String key) {
            this.key = key;
        }

        /** Path the new value at the index is to be written to. */
        public String getString(int index) {
            return dirtyFile(key, index).getPath();
        }

        public void commit() throws IOException {
            complete(this, true);
        }

        public void abort() throws IOException {
            if (editors.get(key) == this) {
                complete(this, false);
            }
        }
    }

    /** The committed values of one key. */
    public final class AdReporter {
        private final String key;

        private AdReporter(String key) {
            this.key = key;
        }

        /** Path of the committed value at the index. */
        public String getString(int index) {
            return cleanFile(key, index).getPath();
        }

        public void close() {
        }
    }
}
