package unnamed;

import android.webkit.DownloadListener;

/**
 * Starts the downloads that a web view page asks for: the file's url with the page as referrer,
 * the web view's user agent, the server's file name and size.
 */
final class PageDownloadListener implements DownloadListener {
    final WebPage page;

    PageDownloadListener(WebPage page) {
        this.page = page;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength) {
        ExternalRequest request = new ExternalRequest(url);
        request.referrer = page.webView.getUrl();
        request.userAgent = userAgent;
        request.contentDisposition = contentDisposition;
        request.size = contentLength;
        request.suggestedName = DownloadFileUtils.resolveFileName(null, url, mimeType, false);
        WebviewDownloadManager.startDownload(page, request.build());
    }
}
