/*
 * Builds and sizes a banner-style ad view whose media sits inside an aspect-ratio container.
 * getImage inflates the layout and caches its children in fields. It also stores a
 * NativeAdView.AdViewBuilder with the media and description ids in state, and makes a tap on the
 * cover image call onAdShown. getKeywords sizes the view from the ad style and may widen the
 * shared ad layout, saving the old width in maxWidth; onAdShown writes that width back before
 * delegating to the superclass. getKeywords reads coverImage and gifView, so getImage must run
 * before it.
 */
package ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.bumptech.glide.Glide;
import com.widget.AspectRatioView;
import com.yh.dgrj.mig.R;

import ads.core.AdManager2;
import app.ad.nativead.data.NativeAdData2;
import app.ad.nativead.data.NativeAdView;
import app.core.toast.DensityUtils;
import app.ui.banner.BannerAdView;

public class NativeVideoAdView extends BannerAdView {

    /**
     * Holds the ad media: it is registered as the media id, and drawSnapshot and addChild put
     * their views inside it.
     */
    public AspectRatioView videoView;
    public View rootView;
    public ImageView gifView;
    public ImageView coverImage;
    /**
     * Width the shared ad layout had before getKeywords widened it; it stays 0 if getKeywords
     * never widened it.
     */
    public int maxWidth;

    public NativeVideoAdView(Context context, NativeAdData2 controller) {
        super(context, controller);
    }

    @Override
    public String getTitle() {
        return Base64DecryptUtils.decrypt(new byte[]{},229);
    }


    @Override
    public void getImage() {
        // Inflated with a null root, so the layout_* attributes on the layout's root are not
        // applied; rootView is then added to this view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.flc, null);
        addView(rootView);
        videoView = rootView.findViewById(R.id.rue);
        coverImage = rootView.findViewById(R.id.n6y);
        LinearLayout content = rootView.findViewById(R.id.x3h);
        gifView = rootView.findViewById(R.id.tki);
        // Only the builder is kept here; build() is not called on it.
        state = new NativeAdView.AdViewBuilder(rootView)
                .setMediaId(R.id.rue)
                .setDescId(R.id.x3h);
        videoView.setAspectRatio(1.6f);
        videoView.setRatioMode(0);

        // The drawable goes into gifView at its layout size, which getKeywords later sets to the
        // full banner width and height.
        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(gifView);
        addContentViews(content);
        childViews.add(rootView);
        childViews.add(videoView);
        // A tap on the cover runs the same onAdShown path as a normal show, so the parent width is
        // restored at that point.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改变布局
                onAdShown();
            }
        });
    }

    @Override
    public void onAdShown() {
        final ViewGroup parent = AdManager2.getSingleton().getAdLayout(Base64DecryptUtils.decrypt(new byte[]{},102));
        // maxWidth is positive only when getKeywords widened the parent from a real pixel width;
        // otherwise the parent is left as it is.
        if (parent != null && maxWidth > 0) {
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            layoutParams.width = maxWidth;
            parent.setLayoutParams(layoutParams);
        }
        super.onAdShown();
    }

    @Override
    public boolean getKeywords() {
        // Styles other than 7 and 8 keep a 50dp height and leave the cover image unchanged.
        int type = controller2.getAdStyle();
        int size = DensityUtils.dpToPx(getContext(), 50f);
        ViewGroup.LayoutParams coverParams = coverImage.getLayoutParams();
        switch (type) {
            case 7:
                size = DensityUtils.dpToPx(getContext(), 80f);
                // Style 7 gives an 80dp banner with a cover of 80dp / 4 = 20dp; style 8 gives
                // 100dp / 5, also 20dp, both worked out in integer pixels.
                coverParams.height = size / 4;
                coverImage.setLayoutParams(coverParams);
                break;
            case 8:
                size = DensityUtils.dpToPx(getContext(), 100f);
                coverParams.height = size / 5;
                coverImage.setLayoutParams(coverParams);
                break;
        }
        // The banner is always six times as wide as it is tall, e.g. 50dp gives 300dp and 100dp
        // gives 600dp.
        int width = size * 6;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);
        ViewGroup.LayoutParams gifLayoutParams = gifView.getLayoutParams();
        gifLayoutParams.width = width;
        gifLayoutParams.height = size;
        gifView.setLayoutParams(gifLayoutParams);

        final ViewGroup parent = AdManager2.getSingleton().getAdLayout(Base64DecryptUtils.decrypt(new byte[]{},184));
        if (parent != null) {
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            // The parent is only ever widened, e.g. 400px becomes 600px with maxWidth = 400. A
            // negative MATCH_PARENT or WRAP_CONTENT width also passes, which makes maxWidth
            // negative, so onAdShown skips the restore.
            if (width > layoutParams.width) {
                maxWidth = layoutParams.width;
                layoutParams.width = width;
                parent.setLayoutParams(layoutParams);
            }
        }
        // Returns true on every path.
        return true;
    }

    @Override
    public void drawSnapshot(Bitmap bitmap) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageBitmap(bitmap);
        // The snapshot is WRAP_CONTENT wide and MATCH_PARENT tall, and FIT_CENTER keeps the
        // bitmap's proportions inside those bounds.
        videoView.addView(iv, new FrameLayout.LayoutParams(-2, -1));
    }

    @Override
    public void addChild(View video) {
        // The child fills the media container in both directions.
        videoView.addView(video, new FrameLayout.LayoutParams(-1, -1));
    }

}
