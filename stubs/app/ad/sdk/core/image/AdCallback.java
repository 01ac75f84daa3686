// Stand-in for the image-loader module API the JAD ad SDK shades under app.ad.sdk.core (library not available).
// The loader's component registry handed to module hooks; the project registers nothing.
package app.ad.sdk.core.image;

public class AdCallback {
}
