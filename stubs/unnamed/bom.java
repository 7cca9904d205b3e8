// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Why playback failed (the library's ExoPlaybackException). */
public final class bom extends Exception {
    public bom(String message, Throwable cause) {
        super(message, cause);
    }
}
