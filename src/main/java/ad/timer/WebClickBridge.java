package ad.timer;

/** What an ad page's script may call on the page's host: a click (with its area tag), close, and the app's permission and privacy links. */
public abstract class WebClickBridge {
    public abstract void onClick(String token);

    public abstract void onClose();

    public abstract void clickAppPermission();

    public abstract void clickAppPrivacy();
}
