/*
 * Single-method callback for a close event, registered through
 * AdInteractionListener.setCloseListener.
 */
package app.ui.banner;

public interface CloseListener {
    public void onClose();
}
