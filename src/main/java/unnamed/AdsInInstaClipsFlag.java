/*
 * Declares the "AdsInInstaClips" flag with the boolean true; its package-private constructor is
 * called from FeatureFlags.
 */
package unnamed;

public final class AdsInInstaClipsFlag extends AbstractTitledItem {

    AdsInInstaClipsFlag() {
        super("AdsInInstaClips",
                "Ads in InstaClips categories",
                "Shows ads between in InstaClip videos.",
                true);
    }
}
