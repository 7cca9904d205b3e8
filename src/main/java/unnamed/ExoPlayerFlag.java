/*
 * Declares the "ExoPlayer" flag, constructed with the boolean true and listed by FeatureFlags.
 */
package unnamed;

public final class ExoPlayerFlag extends AbstractTitledItem {
    ExoPlayerFlag() {
        super("ExoPlayer",
                "Use ExoPlayer",
                "Use ExoPlayer for videos instead of android's MediaPlayer functionality.",
                true);
    }
}
