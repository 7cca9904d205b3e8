// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Hears that media could not be loaded (the library's ExtractorMediaSource.EventListener). */
public interface bwx {
    void a();
}
