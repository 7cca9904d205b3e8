// Stand-in for the video player library the app ships (ExoPlayer 2, of the 2.6-2.8 era), whose
// version no registry serves (Maven Central has only later ones): only the members the app calls,
// under the library's names, written from the calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/** Media in a file or behind a URL. */
public final class ExtractorMediaSource implements MediaSource {
    /**
     * Hears that media could not be loaded. The library passes the IOException; the app's calls
     * take none, so this stand-in has none.
     */
    public interface EventListener {
        void onLoadError();
    }

    final Uri uri;
    final DataSource.Factory dataSourceFactory;
    final DefaultExtractorsFactory extractorsFactory;
    final Handler eventHandler;
    final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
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
