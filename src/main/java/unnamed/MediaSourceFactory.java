/*
 * Builds ExoPlayer extractor media sources. createSource wraps any data source factory with the
 * default extractors and the given error listener. createReferrerSource first makes an HTTP data
 * source factory with the user agent and an optional referer header, then delegates to
 * createSource.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

final class MediaSourceFactory {
    static ExtractorMediaSource createSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorMediaSource.EventListener listener) {
        return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, listener);
    }

    public static ExtractorMediaSource createReferrerSource(String userAgent, Uri uri,
                                           String referrer, ExtractorMediaSource.EventListener listener) {
        HttpDataSource.BaseFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
        // Default request properties apply to every request from this factory, so the header goes
        // out on each load of the stream.
        HttpDataSource.RequestProperties headers = dataSourceFactory.getDefaultRequestProperties();
        // An empty or null referrer adds no header.
        if(!TextUtils.isEmpty(referrer)) {
            headers.set("referer", referrer);
        }

        return createSource(uri, dataSourceFactory, listener);
    }
}
