/*
 * Receives the outcome of a consent request as either onAccepted or onDenied.
 */
package app.consent;

public interface ConsentCallback {
    void onAccepted();

    void onDenied();
}
