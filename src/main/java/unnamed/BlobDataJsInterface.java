/*
 * Receives blob contents from page script through the web view's JavaScript bridge and turns them
 * into a download. onBlobDataReceived wraps the base64 payload in a data URL, picks or builds a
 * Content-Disposition header, and posts a BlobDownloadStartRunnable to the web view's thread.
 * onBlobDataFailed shows a failure toast.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.opera.android.browser.webview.SecureJsInterface;

final class BlobDataJsInterface extends SecureJsInterface {
    final BlobDownloadBridge owner;

    BlobDataJsInterface(BlobDownloadBridge owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public final void onBlobDataFailed(int errorCode) {
        ToastBuilder.make(AppContext.getContext(), R.string.pdef_download_failed).show(false);
    }

    @JavascriptInterface
    public final void onBlobDataReceived(String url, String base64, String contentDisposition, String mimeType, int contentLength) {
        String header = null;
        // The MIME type becomes a data URL parameter. For example, "image/png" gives
        // "data:image/png;base64," followed by the payload, and an empty type gives "data:base64,"
        // followed by the payload.
        String scheme = mimeType;
        if (TextUtils.isEmpty(scheme)) {
            scheme = "";
        } else {
            scheme = scheme + ";";
        }
        String dataUrl = "data:" + scheme + "base64," + base64;
        if (TextUtils.isEmpty(contentDisposition)) {
            // Without a header from the page, a file name is derived from the URL and MIME type
            // and wrapped as an attachment header. If no name can be derived, the header stays
            // null.
            String guessedContentDisposition = DownloadFileUtils.getFileNameFromHeader(null, url, mimeType);
            if (!TextUtils.isEmpty(guessedContentDisposition)) {
                header = "Content-Disposition: attachment; filename=\"" + guessedContentDisposition + "\"";
            }
        } else {
            header = contentDisposition;
        }
        // The download listener is called later on the web view's message queue instead of on the
        // JavaScript bridge's thread.
        owner.webView.post(new BlobDownloadStartRunnable(this, dataUrl, header, mimeType, contentLength));
    }
}
