// Stand-in for the JAD ad SDK's constants class (vendor SDK, not available): ad types and sources.
package app.ad.sdk.core.common;

public final class Defaults {
    private Defaults() {}

    public enum AdType { BANNER, INTERSTITIAL, SPLASH, FEED, REWARD_VIDEO }

    public enum AdSource { AN }
}
