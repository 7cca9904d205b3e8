// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Makes readers that fetch media over HTTP, with the headers they send (HttpDataSource.Factory). */
public abstract class cbt implements cbg {
    public final cby a = new cby();
}
