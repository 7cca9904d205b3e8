/*
 * Receives media calls from page script and posts each one as a task onto the web view's UI
 * thread, because script interface methods are invoked on a background thread.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.opera.android.browser.webview.SecureJsInterface;

final class MediaJsBridge extends SecureJsInterface {
    final MediaPlaybackController owner;

    MediaJsBridge(MediaPlaybackController owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public final void download(String[] urls, String mediaId, boolean playAutomatically) {
        owner.host.getRawWebView().post(new DownloadTask(this, mediaId, urls, playAutomatically));
    }

    @JavascriptInterface
    public final void onMediaElementFound(String[] urls, String mediaId, String mediaType, String title) {
        // Reports with null or empty sources, an empty first URL or an empty type are dropped;
        // download does no such check.
        if (urls != null && urls.length > 0 && !TextUtils.isEmpty(urls[0]) && !TextUtils.isEmpty(mediaType)) {
            owner.host.getRawWebView().post(new MediaElementTask(this, urls, mediaType, title));
        }
    }
}
