/*
 * Carries share data (texts, counters, URL, tag, icon path and an optional Bitmap) inside an
 * Intent as a Parcelable. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order, or every later value is misread. CREATOR is the factory Android uses
 * to rebuild instances on the receiving side.
 */
package app.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class ShareItem implements Parcelable {

    public String title;
    public String subtitle;
    public int type = 0;
    public int version = 1;
    public int flags = 0;
    public int scale = 1;
    public int count = 1;
    public String content = "";
    public String description = "";
    public String url = null;
    public Bitmap thumbnail = null;
    public String iconPath = null;
    public int index = 1;
    public String tag;

    /**
     * Only title and subtitle are set here, from Base64DecryptUtils results; every other field
     * keeps its declared default.
     */
    public ShareItem() {
        title = Base64DecryptUtils.decrypt(new byte[]{}, 207);
        subtitle = Base64DecryptUtils.decrypt(new byte[]{}, 61);
    }

    public ShareItem(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        type = in.readInt();
        version = in.readInt();
        flags = in.readInt();
        count = in.readInt();
        scale = in.readInt();
        content = in.readString();
        description = in.readString();
        url = in.readString();
        tag = in.readString();
        iconPath = in.readString();
        // Reads back the thumbnail with the Bitmap class loader; a null written for a missing
        // thumbnail comes back as null.
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        index = in.readInt();
    }

    public static final Creator<ShareItem> CREATOR  = new Creator<ShareItem>() {
        public ShareItem createFromParcel(Parcel in) {
            return new ShareItem(in);
        }

        public ShareItem[] newArray(int size) {
            return new ShareItem[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(type);
        dest.writeInt(version);
        // The parameter named flags hides the field, so this.flags is needed; the bare name would
        // write the parcel flags instead.
        dest.writeInt(this.flags);
        dest.writeInt(count);
        dest.writeInt(scale);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(tag);
        dest.writeString(iconPath);
        dest.writeParcelable(thumbnail, 0);
        dest.writeInt(index);
    }
}
