/*
 * Template video player that inflates its own layout and hands a texture-based player and a
 * background image to the BaseVideoView base. Mute changes pass through onMuteChanged, which
 * applies them to this view first and then forwards them to an optional MuteListener set through
 * setTemplateVideoListener. On an orientation change, the background image is resized so that it
 * spans the long side.
 */
package ad.template.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import adkit.base.common.lib.shared.click.AdCallback;
import app.util.ResourceIds;
import app.util.ViewUtils;
import sdk.ads.internal.core.impl.video.BaseVideoView;

@SuppressLint({"ClickableViewAccessibility"})
/* loaded from: classes.dex */
public class TemplateVideoView extends BaseVideoView {
    // Root returned by the inflation in initViews, and the child lookups search under it.
    public View rootView;
    public TextureVideoView textureVideoView;
    public ImageView backgroundImageView;
    // May stay null, in which case mute changes are still applied but not forwarded.
    public MuteListener muteListener;

    /* loaded from: classes.dex */
    public interface MuteListener {
        void onMuteChanged(boolean mute);
    }

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override // sdk.ads.internal.core.impl.video.BaseVideoView
    public void onMuteChanged(boolean mute) {
        // Mute is applied to this view before the listener is told.
        setMute(mute);
        MuteListener muteListener = this.muteListener;
        if (muteListener != null) {
            muteListener.onMuteChanged(mute);
        }
    }

    @Override // sdk.ads.internal.core.impl.video.BaseVideoView
    public void adjustLayoutForOrientation(int orientation) {
        // The base handling runs first, and this override then only changes the background image's
        // layout params.
        super.adjustLayoutForOrientation(orientation);
        // Requires initViews to have set backgroundImageView inside a FrameLayout parent, since
        // the cast depends on that parent type.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.backgroundImageView.getLayoutParams();
        // 2 is Configuration.ORIENTATION_LANDSCAPE: the image then fills the height and wraps its
        // width (-1 is MATCH_PARENT, -2 is WRAP_CONTENT), while any other value, portrait 1
        // included, fills the width and wraps the height.
        if (orientation == 2) {
            layoutParams.width = -2;
            layoutParams.height = -1;
        } else {
            layoutParams.width = -1;
            layoutParams.height = -2;
        }
        // Setting the params again makes the view request a layout pass with the new size.
        this.backgroundImageView.setLayoutParams(layoutParams);
    }

    @Override // sdk.ads.internal.core.impl.video.BaseVideoView
    public void initViews(Context context) {
        View inflate = ViewUtils.inflate(context, ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 94)), this);
        this.rootView = inflate;
        // Each child is looked up along with a click-area type, video for the player and picture
        // for the background image.
        this.textureVideoView = (TextureVideoView) ViewUtils.findView(inflate, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 141)), ClickAreaType.TYPE_VIDEO);
        this.backgroundImageView = (ImageView) ViewUtils.findView(this.rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 107)), ClickAreaType.TYPE_PICTURE);
        AdCallback.setClickListener(this, new View.OnClickListener() { // from class: ad.template.video.TemplateVideoView.1
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
            }
        });
    }

    @Override // sdk.ads.internal.core.impl.video.BaseVideoView
    public ImageView getBackgroundImageView() {
        return this.backgroundImageView;
    }

    @Override // sdk.ads.internal.core.impl.video.BaseVideoView
    public TextureVideoView getTextureVideoView() {
        return this.textureVideoView;
    }

    // Replaces any earlier listener, and passing null stops the forwarding.
    public void setTemplateVideoListener(MuteListener muteListener) {
        this.muteListener = muteListener;
    }
}
