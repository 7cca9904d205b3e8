// Stand-in for the video player library the app ships (ExoPlayer 2, of the 2.6-2.8 era), whose
// version no registry serves (Maven Central has only later ones): only the members the app calls,
// under the library's names, written from the calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Media to play. */
public interface MediaSource {
    /** Where the media comes from. */
    Uri getUri();

    /** Whether it starts again when it ends. */
    boolean isLooping();

    /** Releases the source; these stand-in sources hold nothing. */
    default void releaseSource() {
    }
}
