package app.http.config;

/** Defaults of the request package. */
public final class Defaults {
    /** Charset name for bodies that name none. */
    public static final String DEFAULT_CHARSET = "UTF-8";
}
