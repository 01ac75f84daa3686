// Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable AAR, not on Maven Central): a plain ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }
}
