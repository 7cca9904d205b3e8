/*
 * Ties a web view to a download listener by registering a BlobDataJsInterface under the name
 * BlobDownloadCallback, so page script can hand blob data back for download.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.DownloadListener;

final class BlobDownloadBridge {
    static final ResourceIdValue resourceRef = ResourceIdValue.create(R.string.js_blob_download);
    final DownloadListener downloadListener;
    final PullWebView webView;

    @SuppressLint({"AddJavascriptInterface"})
    BlobDownloadBridge(PullWebView webView, DownloadListener downloadListener) {
        this.webView = webView;
        this.downloadListener = downloadListener;
        webView.addJavascriptInterface(new BlobDataJsInterface(this), "BlobDownloadCallback");
    }
}
