/*
 * Declares three constants whose names read as version ranges; the last one is open-ended.
 */
package app.power.monitor;

@SuppressWarnings("unused")
public enum AndroidVersionRange {
    V13_V21,
    V22_V25,
    V26_
}
