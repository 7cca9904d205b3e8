// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

import android.net.Uri;
import android.os.Handler;

/** Media in a file or behind a URL (the library's ExtractorMediaSource). */
public final class bww implements bxd {
    final Uri uri;
    final cbg dataSourceFactory;
    final brg extractorsFactory;
    final Handler eventHandler;
    final bwx eventListener;

    public bww(Uri uri, cbg dataSourceFactory, brg extractorsFactory, Handler eventHandler, bwx eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean isLooping() {
        return false;
    }
}
