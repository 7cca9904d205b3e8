// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Chooses the tracks to play (the library's DefaultTrackSelector). */
public final class cad {
    final caa selectionFactory;

    public cad(caa selectionFactory) {
        this.selectionFactory = selectionFactory;
    }
}
