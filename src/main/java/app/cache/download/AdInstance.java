/*
 * Adapts a SessionHandler disk cache to KeyValueStore, looking up every entry by the hash of the
 * caller's key. getString opens an editor and parks it in entries under the unhashed key.
 * getBoolean later takes that editor out and commits or aborts it. getSecret reads a finished
 * value from a snapshot. A key whose editor is still parked gets null from getString, and
 * getBoolean on a key with nothing parked reports true without touching the cache.
 */
package app.cache.download;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.net.download.KeyValueStore;

import app.util.Logger;
import app.util.Md5Util;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class AdInstance implements KeyValueStore {
    public SessionHandler diskCache;
    /**
     * Editors opened by getString and not yet committed or aborted, held under unhashed keys.
     */
    public ConcurrentHashMap<String, SessionHandler.Entry> entries = new ConcurrentHashMap<>();

    /**
     * Returns null rather than throwing when the disk cache cannot be opened, so callers must
     * check the result.
     */
    public static AdInstance open(String cacheDir, long size) {
        try {
            AdInstance cache = new AdInstance();
            cache.diskCache = SessionHandler.open(new File(cacheDir), 1, 1, size);
            return cache;
        } catch (IOException e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 132), e);
            return null;
        }
    }


    // Commits (result == true) or aborts the pending edit for the key, then flushes the cache.
    @Override
    public boolean getBoolean(String key, boolean result) {
        SessionHandler.Entry entry = entries.get(key);
        // The editor is removed before commit or abort, so a repeat call finds nothing and returns
        // true.
        entries.remove(key);
        if (entry != null) {
            try {
                if (result) {
                    entry.commit();
                } else {
                    entry.abort();

                }
                // Commit or abort has already run by this point, so false here means only that the
                // flush was skipped.
                if (diskCache == null) {
                    return false;
                }
                diskCache.flush();
                return true;
            } catch (IOException e) {
                Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 202), e);
                return false;
            } catch (IllegalStateException e) {

                Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 29), e);
                return false;
            }
        }
        return true;
    }

    // Opens an editor for the key, remembers it and returns its value at index 0.
    @Override
    public String getString(String key) {
        try {
            if (diskCache == null) {
                return null;
            }
            SessionHandler.Entry editor = diskCache.getEditor(hashKey(key));
            // putIfAbsent keeps the first editor for a key, and when one is already parked the
            // call yields null. A null editor also yields null.
            if (editor != null && entries.putIfAbsent(key, editor) == null) {
                return editor.getString(0);
            }
        } catch (IOException e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 223), e);

        }
        return null;
    }

    // Reads the stored value for the key from a snapshot.
    @Override
    public String getSecret(String key) {
        String result = null;
        try {
            if (diskCache == null) {
                return null;
            }
            // The snapshot is closed and the cache flushed only when an entry exists.
            SessionHandler.AdReporter editor = diskCache.getSnapshot(hashKey(key));
            if (editor != null) {
                result = editor.getString(0);
                editor.close();
                diskCache.flush();
            }
        } catch (IOException e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 116), e);
        }
        return result;
    }

    /**
     * Applied to every disk-cache lookup, while entries keeps the unhashed keys.
     */
    public final String hashKey(String key) {
        return Md5Util.hashString(key);
    }
}
