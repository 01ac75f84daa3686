/*
 * Reads one string value from a content provider. The type picks the provider URI, and for types 1
 * and 2 the given salt is appended to that URI.
 */
package app.ouid.cache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ProviderReader {

    public Context context;

    public ProviderReader(Context context) {
        this.context = context;
    }

    public String queryProvider(int type, String ouidSalt) {
        Uri uri = null;
        if (type == 0) {
            uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 98));
        } else if (type == 1) {
            uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 87) + ouidSalt);
        } else if (type == 2) {
            uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 76) + ouidSalt);
        } else if (type == 4) {
            uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 62));
        }

        // Only the first row is read. The result is null when the cursor is null or has no rows,
        // and otherwise is the named column's string from that row.
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, null, null);
        String result = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 88)));
            }
            // Closed on every non-null path so the cursor's resources are released whether or not
            // a row was found.
            cursor.close();
        } else {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 120));
        }
        return result;
    }
}
