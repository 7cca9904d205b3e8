package unnamed;

import android.net.Uri;
import android.text.TextUtils;

final class MediaSourceFactory {
    static bww createSource(Uri uri, cbg dataSourceFactory, bwx listener) {
        return new bww(uri, dataSourceFactory, new brg(), null, listener);
    }

    public static bww createReferrerSource(String userAgent, Uri uri,
                                           String referrer, bwx listener) {
        cbt dataSourceFactory = new cbo(userAgent, null);
        cby headers = dataSourceFactory.a;
        // The referer header is sent only when a referrer is non-empty.
        if(!TextUtils.isEmpty(referrer)) {
            headers.a("referer", referrer);
        }

        return createSource(uri, dataSourceFactory, listener);
    }
}
