/*
 * Stand-in for the native (media) part of an ad of the Audience Network ad SDK (not served by any
 * registry, and an ad service is not rebuilt): the ad's score as the SDK rated it. The stand-in
 * core never holds an ad, so none is ever made.
 */
package unnamed;

public final class NativeAdCore {
    /** The ad's score, or null when the SDK gave none. */
    public final Double a;

    public NativeAdCore(Double score) {
        this.a = score;
    }
}
