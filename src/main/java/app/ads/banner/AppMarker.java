/*
 * Empty marker interface with no members.
 */
package app.ads.banner;

public interface AppMarker {
}
