// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Picks tracks by bandwidth (the library's AdaptiveTrackSelection.Factory). */
public final class caa {
    final cbk bandwidthMeter;

    public caa(cbk bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
