/*
 * Relays content-change notifications to an OuidCache by calling its fetchValue with the type and
 * key given at construction, or logs an error when no cache is attached.
 */
package app.ouid.cache;

import android.database.ContentObserver;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class ChangeObserver extends ContentObserver {

    public OuidCache callback;
    public int type;
    public String key;

    public ChangeObserver(OuidCache cb, int type, String key) {
        // A null handler means onChange runs on the thread that delivers the notification.
        super(null);
        callback = cb;
        this.type = type;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (callback != null) {
            callback.fetchValue(type, key);
        } else {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 120));
        }
    }
}
