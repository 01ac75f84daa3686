/*
 * Installable has no methods, so implementing it adds only a type.
 */
package app.download.callback;

public interface Installable {

}
