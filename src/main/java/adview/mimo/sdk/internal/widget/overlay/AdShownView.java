package adview.mimo.sdk.internal.widget.overlay;

import android.view.View;
import android.view.ViewGroup;

/**
 * Zero-size child of a banner container that tells when the container is shown (attached, window visible)
 * or hidden (detached, window hidden). Also known as ShowcaseView.
 */
public class AdShownView extends View {
    public interface OnShownListener {
        void onViewHidden();

        void onViewShown();
    }

    public OnShownListener listener;

    public AdShownView(ViewGroup parent) {
        super(parent.getContext());
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onViewShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) listener.onViewHidden();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) return;
        if (visibility == VISIBLE) listener.onViewShown();
        else listener.onViewHidden();
    }
}
