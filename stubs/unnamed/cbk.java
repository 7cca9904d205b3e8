// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Measures the network's speed for picking tracks (the library's DefaultBandwidthMeter). */
public final class cbk {
}
