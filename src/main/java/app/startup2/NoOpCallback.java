/*
 * Empty class implementing StartupManager's Marker interface.
 */
package app.startup2;

public class NoOpCallback implements StartupManager.Marker {
}
