// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

import android.net.Uri;

/** Media to play (the library's MediaSource). */
public interface bxd {
    /** Where the media comes from. */
    Uri getUri();

    /** Whether it starts again when it ends. */
    boolean isLooping();

    /** Releases the source (the library's releaseSource); these stand-in sources hold nothing. */
    default void a() {
    }
}
