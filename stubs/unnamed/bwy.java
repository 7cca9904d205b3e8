// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

import android.net.Uri;

/** Media that starts again each time it ends (the library's LoopingMediaSource). */
public final class bwy implements bxd {
    final bxd source;

    public bwy(bxd source) {
        this.source = source;
    }

    @Override
    public Uri getUri() {
        return source.getUri();
    }

    @Override
    public boolean isLooping() {
        return true;
    }
}
