package ad.core.base;

/** Internal listener of an ad: takes its events as numeric codes, and takes over its loading. */
public interface AdInteractionListener {
    void dispatch(int code);

    void onRequest();
}
