/*
 * Builds a banner ad whose geometry comes from one JSON string parameter. getImage creates a
 * content frame that holds a media frame, a background view and a title view; it tags them with
 * the ids given to an AdViewBuilder and stores the builder in state. getKeywords parses the JSON
 * for an image box, a description box and an optional title box. It sizes this view to their
 * common bounding box, places each part relative to that box, and then hangs the ad-mark bar on
 * the media frame. getImage must run before getKeywords, drawSnapshot or addChild, because all
 * three use the views it creates.
 */
package ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.asset.util.LogUtils;
import app.ad.nativead.data.NativeAdData2;
import app.ui.banner.BannerAdView;
import app.ad.nativead.data.NativeAdView.AdViewBuilder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeJsonAdView extends BannerAdView {

    /**
     * Each of these fields stays null until getImage runs; getKeywords and the drawing methods
     * assume that it already has.
     */
    public FrameLayout contentLayout;
    public FrameLayout bannerLayout;
    public LinearLayout adMarkLayout;
    public View backgroundView;
    public TextView titleView;

    public NativeJsonAdView(Context context, NativeAdData2 data) {
        super(context, data);
        // The ad data is logged at construction, appended to a decrypted prefix.
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 112) + data);
    }

    @Override
    public String getTitle() {
        return HexDecryptUtils.decrypt(new byte[]{}, 69);
    }

    @Override
    public void getImage() {
        bannerLayout  = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        titleView = new TextView(getContext());
        contentLayout = new FrameLayout(getContext());
        adMarkLayout = new LinearLayout(getContext());
        adMarkLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The order of these calls sets the drawing order: the media frame is at the back, the
        // background view covers it, and the title view is on top.
        contentLayout.addView(bannerLayout);
        contentLayout.addView(backgroundView);
        contentLayout.addView(titleView);
        addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerLayout.setId(R.id.ad_media);
        backgroundView.setId(R.id.ad_frame);
        titleView.setId(R.id.ad_body);
        // Both overlays start transparent, so the media frame shows through unless the JSON
        // supplies a colour.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        // adMarkLayout only gets its id here; getKeywords attaches it to the media frame.
        adMarkLayout.setId(R.id.ad_desc);

        AdViewBuilder builder = new AdViewBuilder(contentLayout);
        builder.setBodyId(R.id.ad_body);
        builder.setMediaId(R.id.ad_media);
        builder.setDescId(R.id.ad_desc);
        state = builder;
    }

    @Override
    public boolean getKeywords() {
        try {
            // The whole layout comes from this single string, and a malformed value throws a
            // JSONException that is caught below.
            String json = controller2.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 93));
            JSONObject object = new JSONObject(json);
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 137) + json);
            JSONObject imgObject = object.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 71));
            JSONArray descArray = object.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 114));
            // Without an image object and at least one desc entry, this block is skipped and the
            // views keep their default params; the ad-mark bar is still added and the method still
            // returns true.
            if (descArray != null && descArray.length() > 0 && imgObject != null) {
                JSONObject rootObject = descArray.optJSONObject(0);
                JSONObject titleObject = null;
                // A second desc entry, when present, describes the title; with only one entry the
                // title reuses the description box.
                if (descArray.length() > 1) {
                    titleObject = descArray.optJSONObject(1);
                    if (titleObject != null) {
                        String titleBackground = titleObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 171));
                        // A colour is applied only when it is non-empty and contains the marker
                        // substring; Color.parseColor throws IllegalArgumentException, which the
                        // JSONException catch does not handle.
                        if (!TextUtils.isEmpty(titleBackground) && titleBackground.contains(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                            titleView.setBackgroundColor(Color.parseColor(titleBackground));
                        }
                    }
                }

                String rootBackground = rootObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 55));
                if (!TextUtils.isEmpty(rootBackground) && rootBackground.contains(Base64DecryptUtils.decrypt(new byte[]{}, 218))) {
                    backgroundView.setBackgroundColor(Color.parseColor(rootBackground));
                }

                // optInt yields 0 for a missing key, so an absent coordinate or size counts as 0.
                int descX = rootObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 49));
                int descY = rootObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 25));
                int descW = rootObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 195));
                int descH = rootObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 77));

                // win and hin are the right and bottom edges of the description box, and rw and rh
                // hold the same edges for the title.
                int win = descW + descX;
                int hin = descH + descY;

                int titleX = descX;
                int titleY = descY;
                int titleW = descW;
                int titleH = descH;

                int rw = win;
                int rh = hin;
                if (titleObject != null) {
                    titleX = titleObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 89));
                    titleY = titleObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 102));
                    titleW = titleObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 143));
                    titleH = titleObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 124));

                    rw = titleW + titleX;
                    rh = titleH + titleY;
                }

                int imageX = imgObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 125));
                int imageY = imgObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 207));
                int imageW = imgObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 16));
                int imageH = imgObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 107));

                // This view spans the bounding box of all three parts; each part is placed relative to it
                int left = Math.min(Math.min(descX, titleX), imageX);
                int top = Math.min(Math.min(descY, titleY), imageY);
                // For example, desc at (10,20) sized 100x30, title at (10,0) sized 100x20 and
                // image at (0,50) sized 120x60 give left 0, top 0, width max(110,110,120) = 120
                // and height max(50,20,110) = 110.
                int width = Math.max(Math.max(win, rw), imageW + imageX) - left;
                int height = Math.max(Math.max(hin, rh), imageH + imageY) - top;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.topMargin = top;
                layoutParams.leftMargin = left;
                // The bounding box's top-left corner becomes this view's margins, so each part
                // below needs only an offset inside it.
                setLayoutParams(layoutParams);

                layoutParams = new FrameLayout.LayoutParams(descW, descH);
                // Subtracting left and top turns absolute coordinates into local offsets; in the
                // example the description lands at (10,20) and the image at (0,50).
                layoutParams.topMargin = descY - top;
                layoutParams.leftMargin = descX - left;
                backgroundView.setLayoutParams(layoutParams);

                layoutParams = new FrameLayout.LayoutParams(titleW, titleH);
                layoutParams.topMargin = titleY - top;
                layoutParams.leftMargin = titleX - left;
                titleView.setLayoutParams(layoutParams);

                layoutParams = new FrameLayout.LayoutParams(imageW, imageH);
                layoutParams.topMargin = imageY - top;
                layoutParams.leftMargin = imageX - left;
                bannerLayout.setLayoutParams(layoutParams);
            }
        } catch (JSONException e) {
            // After a parse error the method carries on to the ad-mark setup with whatever layout
            // was already applied.
            e.printStackTrace();
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The ad-mark bar always sits at the bottom-right of the media frame, whatever the parse
        // result.
        bannerLayout.addView(adMarkLayout, layoutParams);

        addContentViews(adMarkLayout);
        // The three parts themselves, not contentLayout, are recorded in the inherited childViews
        // list.
        childViews.add(backgroundView);
        childViews.add(bannerLayout);
        childViews.add(titleView);

        // Every path that gets this far, parse failure included, returns true.
        return true;
    }

    @Override
    public void drawSnapshot(Bitmap data) {
        ImageView snapshot = new ImageView(getContext());
        snapshot.setScaleType(ImageView.ScaleType.FIT_CENTER);
        snapshot.setId(R.id.ad_snapshot);
        snapshot.setImageBitmap(data);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // If this runs after getKeywords, the full-size snapshot is added after the ad-mark bar
        // and so draws over it.
        bannerLayout.addView(snapshot, layoutParams);
    }

    @Override
    public void addChild(View child) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Children fill the media frame, beneath the background and title views that were added
        // later to contentLayout.
        bannerLayout.addView(child, layoutParams);
    }
}
