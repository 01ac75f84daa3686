/*
 * Builds a banner ad made of a bordered media area with a close icon. getImage creates the root
 * frame, media holder and bottom bar, and gives them the ids that the AdViewBuilder is told about;
 * it then stores the builder in the inherited state field. getKeywords reads position and size
 * from controller2 and stacks the holder, the bottom bar, a bordered GifImageView overlay and a
 * close icon inside the root frame; it also sizes and places this view itself. drawSnapshot and
 * addChild put content into imageHolder, so both need getImage to have run first.
 */
package ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.toast.DensityUtils;
import app.ad.nativead.data.NativeAdData2;
import app.ui.banner.BannerAdView;
import app.ad.nativead.data.NativeAdView.AdViewBuilder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.AspectRatioView;
import com.yh.dgrj.mig.R;

import pl.droidsonroids.gif.GifImageView;

public class NativeGifAdView extends BannerAdView {

    /**
     * These three fields stay null until getImage creates them; getKeywords then lays them out.
     */
    public FrameLayout rootLayout;
    public LinearLayout bottomBar;
    public AspectRatioView imageHolder;

    public NativeGifAdView(Context context, NativeAdData2 data) {
        super(context, data);
    }

    @Override
    public String getTitle() {
        // The title is a decrypted constant, not a value taken from the ad data.
        return HexDecryptUtils.decrypt(new byte[]{}, 119);
    }

    @Override
    public void getImage() {
        // Each call builds a fresh view tree, so calling it twice would attach a second rootLayout
        // to this view.
        rootLayout = new FrameLayout(getContext());
        imageHolder = new AspectRatioView(getContext());
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);

        // The builder below finds the media and description views by these ids inside rootLayout,
        // so the ids must stay in step with the builder setters.
        rootLayout.setId(R.id.ad_frame);
        imageHolder.setId(R.id.ad_media);
        bottomBar.setId(R.id.ad_desc);

        addView(rootLayout);
        // rootLayout is both attached as a child and recorded in the inherited childViews list.
        childViews.add(rootLayout);

        AdViewBuilder builder = new AdViewBuilder(rootLayout);
        builder.setMediaId(R.id.ad_media);
        builder.setDescId(R.id.ad_desc);
        state = builder;
    }

    @Override
    public boolean getKeywords() {
        // The four values arrive as strings; Integer.parseInt throws NumberFormatException on a
        // missing or non-numeric value, and this method does not catch it.
        int x = Integer.parseInt(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 63)));
        int y = Integer.parseInt(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 213)));
        int width = Integer.parseInt(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 111)));
        int height = Integer.parseInt(controller2.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 209)));

        int borderWidth = DensityUtils.dpToPx(getContext(), 2.0F);
        int closeSize = DensityUtils.dpToPx(getContext(), 15.0F);

        // Integer division sets the holder height at six fifths of the width, for example 300
        // gives 360 and 301 gives 361, since 1806 divided by 5 is truncated.
        int gifHeight = width * 6 / 5;

        FrameLayout.LayoutParams imageHolderParams = new FrameLayout.LayoutParams(width, gifHeight);
        imageHolderParams.gravity = Gravity.CENTER;
        // The holder is inset by the border width on every side, which keeps the border of the
        // overlay added below visible around the media.
        imageHolderParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);

        rootLayout.addView(imageHolder, imageHolderParams);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rootLayout.addView(bottomBar, bottomParams);

        addContentViews(bottomBar);

        // Because this view is added after the holder and the bottom bar and fills the root frame,
        // it draws on top of both, with the border drawable as its background.
        GifImageView gifImageView = new GifImageView(getContext());
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setBackgroundResource(R.drawable.native_msg_gif_border);
        rootLayout.addView(gifImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The close icon is added last, so it draws above the overlay in the top-right corner.
        ImageView closeImageView = new ImageView(getContext());
        closeImageView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        rootLayout.addView(closeImageView, closeParams);
        closeImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onAdShown();
            }
        });

        // This view's own size comes straight from the width and height parameters, and x and y
        // become margins, so the placement only takes effect inside a parent that honours
        // FrameLayout margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.topMargin = y;
        layoutParams.leftMargin = x;
        setLayoutParams(layoutParams);

        setBackgroundColor(Color.WHITE);
        return true;
    }

    @Override
    public void drawSnapshot(Bitmap data) {
        ImageView snapshot = new ImageView(getContext());
        snapshot.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // FIT_CENTER scales the bitmap to fit the holder while keeping its aspect ratio.
        snapshot.setImageBitmap(data);
        imageHolder.addView(snapshot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addChild(View child) {
        // Children fill the holder, and since the holder was added to rootLayout before the GIF
        // overlay, they draw beneath that overlay.
        imageHolder.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
