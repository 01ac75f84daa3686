/*
 * Pair of two strings that rejects null on either side with IllegalArgumentException.
 */
package app.cache.request;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class StringPair extends Pair<String, String> {
    public StringPair(String first, String second) {
        super(first, second);
        // The checks follow super() because a constructor must call it first.
        if (first == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 131));
        }
        if (second == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 243));
        }
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
