/*
 * Declares the "VideoHub" flag, the last one added to the FeatureFlags list.
 */
package unnamed;

public final class VideoHubFlag extends AbstractTitledItem {

    VideoHubFlag() {
        super("VideoHub",
                "Videos Hub",
                "Enables support for videos hub.",
                false);
    }
}
