// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** The tracks chosen to play (the library's TrackSelectionArray); this player chooses none apart. */
public final class cam {
}
