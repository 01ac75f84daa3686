// Stand-in for the image-loader module API the JAD ad SDK shades under app.ad.sdk.core (library not available).
package app.ad.sdk.core.value;

public interface IntValue {
    int intValue();
}
