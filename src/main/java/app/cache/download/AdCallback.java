/*
 * Deduplicates cache downloads by URL and passes each outcome on to registered listeners. fetch
 * records a URL in keys while its download is in flight, gets a value from the KeyValueStore for
 * that URL and hands both to the LoaderBase. The inner Listener, registered with the dispatcher in
 * the constructor, removes the URL again and commits or aborts the store's pending entry. It then
 * notifies every CacheListener.
 */
package app.cache.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.net.download.KeyValueStore;
import adsdk.net.download.Listener;
import adsdk.net.download.LoaderBase;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class AdCallback {

    public KeyValueStore cache;

    public LoaderBase dispatcher;

    public List<String> keys;

    public Listener listener = new CacheLoaderCallBack();

    public CopyOnWriteArraySet<CacheListener> listeners;

    /**
     * The dispatcher must not be null, since the inner listener is attached to it here.
     */
    public AdCallback(KeyValueStore cache, LoaderBase dispatcher) {
        this.cache = cache;
        this.dispatcher = dispatcher;
        keys = new ArrayList<>();
        listeners = new CopyOnWriteArraySet<>();
        this.dispatcher.setListener(this.listener);
    }

    public void fetch(String url, boolean useAppForAlert) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A URL still in keys is dropped, so a second fetch before the first finishes starts no
        // second download.
        if (keys.contains(url)) {
            return;
        }
        keys.add(url);
        Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 91), new Object[0]);
        // With AdInstance this lookup opens an editor for the URL, and it yields null if an editor
        // for it is already pending.
        dispatcher.download(url, cache.getString(url), useAppForAlert);

    }

    public synchronized void addListener(CacheListener listener) {
        listeners.add(listener);
    }

    /**
     * For AdInstance this is the value at index 0 of a snapshot, or null when no entry exists.
     */
    public String getPath(String entityID) {
        if (TextUtils.isEmpty(entityID)) {
            return null;
        }
        String result = cache.getSecret(entityID);
        return result;
    }


    public void load(String url) {
        fetch(url, false);
    }

    public synchronized void removeListener(CacheListener listener) {
        listeners.remove(listener);
    }

    /**
     * Null entries are skipped, and the loop runs over a snapshot of the set.
     */
    public final synchronized void notifyFailure(String key) {
        Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 221), new Object[0]);
        for (CacheListener listener : listeners) {
            if (listener != null) {
                listener.onFailure(key);
            }
        }
    }

    public final synchronized void notifySuccess(String key) {
        String string = HexDecryptUtils.decrypt(new byte[]{}, 1) + key;
        Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 79), string);
        for (CacheListener listener : listeners) {
            if (listener != null) {
                listener.onSuccess(key);
            }
        }
    }

    public interface CacheListener {
        void onSuccess(String key);

        void onFailure(String key);
    }

    private class CacheLoaderCallBack implements Listener {
        // Commits the downloaded entry; the listeners are told which way the commit went.
        @Override
        public void onMessage(String key) {
            // Clearing the URL first lets a later fetch for it start a new download.
            keys.remove(key);
            boolean committed = cache.getBoolean(key, true);
            if (committed) {
                notifySuccess(key);
                return;
            }
            notifyFailure(key);
        }

        @Override
        public void onError(String key, int errorCode) {
            keys.remove(key);
            // The abort result is ignored because failure is reported either way.
            cache.getBoolean(key, false);
            notifyFailure(key);
        }
    }

}
