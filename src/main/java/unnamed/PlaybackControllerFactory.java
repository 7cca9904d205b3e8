/*
 * Builds player controls for a download by wrapping a new download-specific player fragment in a
 * builder.
 */
package unnamed;

public final class PlaybackControllerFactory {
    public static PlayerControls create(Download download) {
        return new ExoFragmentBuilder(ExoPlayerFragment.newInstanceForDownload(download));
    }
}
