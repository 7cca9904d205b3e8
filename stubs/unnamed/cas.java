// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Hears the player controls show and hide (the library's PlaybackControlView.VisibilityListener). */
public interface cas {
    /** visibility is View.VISIBLE or View.GONE. */
    void a(int visibility);
}
