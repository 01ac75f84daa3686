/*
 * A FrameLayout base for an overlay built from native ad data. The constructor takes the data's
 * controller and has the subclass load its image. onAdDataReady binds the view only when a
 * controller exists, the view has no parent and the subclass's getKeywords check passes. onAdShown
 * tears everything down: it stops the animation, removes the children, notifies the close
 * listener, releases the controller or reports its trackers, destroys it, and clears the shared
 * references. After teardown controller2 is null, so any later onAdDataReady call returns early.
 */
package app.ui.banner;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.core.AdInfo;
import ads.core.AdViewListener;
import app.ad.nativead.data.NativeAdData2;
import app.ad.nativead.data.NativeAdView;
import app.core.toast.EventRouter;
import app.asset.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractOverlayView extends FrameLayout implements AdInteractionListener {
    public NativeAdData2 model;
    public CloseListener listener;
    public Bitmap snapshot;
    public List<View> childViews = new ArrayList<>();
    public Animator animator;
    public boolean isShown;
    public NativeAdView.AdViewBuilder state;
    public AdInfo controller2;

    /**
     * controller2 is set and getImage is called only when both the model and its controller are
     * non-null. Otherwise controller2 stays null and every onAdDataReady call stops at its first
     * check.
     */
    public AbstractOverlayView(Context context, AttributeSet attrs, int defStyleAttr, NativeAdData2 model) {
        super(context, attrs, defStyleAttr);
        this.model = model;
        if (model != null && model.getController() != null) {
            this.model = model;
            controller2 = this.model.getController();
            // This call runs inside the superclass constructor, so subclass fields and field
            // initializers have not run yet when getImage executes.
            getImage();
        }
    }


    public abstract void getImage();

    public abstract boolean getKeywords();

    public abstract void bindModel(AdViewListener listener);

    public abstract String getTitle();

    @Override
    public void onAdDataReady(AdViewListener listener) {

        // controller2 is null when the view was built without a controller or after onAdShown has
        // cleared it.
        if (controller2 == null) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 23));
            return;
        }
        if (getParent() != null) //Already shown, don't show again
        {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 211) + this);
            // Instead of binding a second time, the repeat attempt is recorded as an event on the
            // controller.
            controller2.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 7), "", "");
            return;
        }

        // If getKeywords returns false, the call ends silently, with no log and no binding.
        if (getKeywords()) {
            bindModel(listener);
        }

    }


    @Override
    public void onClick() {
    }

    @Override
    public void onAdShown() {
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 147) + controller2.getIndex() + HexDecryptUtils.decrypt(new byte[]{}, 173) + controller2.getLabel());

        // Each teardown stage has its own try block, so an exception in one stage is logged and
        // the later stages still run.
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            LogUtils.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 152), e);
        }
        try {
            removeAllViews();
            EventRouter.unregister(this);
            childViews.clear();

        } catch (Exception e) {
            LogUtils.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 117), e);
        }


        try {
            // The close listener is notified before the controller is released or destroyed.
            if (listener != null) {
                listener.onClose();

            }

            if (controller2 != null) {

                // An index of -1 sends the controller's trackers for all three sources instead of
                // calling release. In both branches destroy follows.
                if (controller2.getIndex() != -1) {
                    controller2.release();

                } else {
                    AdInfo.report(controller2.getTrackers(HexDecryptUtils.decrypt(new byte[]{}, 204)), AdInfo.AdSource.PRIMARY, controller2.getExtras());
                    AdInfo.report(controller2.getTrackers(Base64DecryptUtils.decrypt(new byte[]{}, 108)), AdInfo.AdSource.SECONDARY, controller2.getExtras());
                    AdInfo.report(controller2.getTrackers(Base64DecryptUtils.decrypt(new byte[]{}, 48)), AdInfo.AdSource.TERTIARY, controller2.getExtras());

                }
                controller2.destroy();
            }

        } catch (Exception e) {
            LogUtils.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 75), e);
        }
        try {
            if (snapshot != null) {
                if (!snapshot.isRecycled()) {
                    snapshot = null;
                }
            }
            // The model is told the ad was shown before its reference is dropped.
            if (model != null) {
                model.onAdShown();
                model = null;
            }
            listener = null;
            state = null;
            controller2 = null;
        } catch (Exception e) {
            LogUtils.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 25), e);
        }
    }

    public abstract void drawSnapshot(Bitmap bitmap);

    @Override
    public void setCloseListener(CloseListener listener) {

        // The stored listener is called at most once, in onAdShown, and is cleared there.
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public abstract void addChild(View view);
}
