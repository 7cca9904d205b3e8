/*
 * Carries one blob download's data URL, header, MIME type and length from the JavaScript bridge to
 * the web view's thread. There, run passes them with the web view's user agent to the download
 * listener.
 */
package unnamed;

final class BlobDownloadStartRunnable implements Runnable {
    final BlobDataJsInterface bridge;
    final int contentLength;
    final String contentDisposition;
    final String dataUrl;
    final String mimeType;

    BlobDownloadStartRunnable(BlobDataJsInterface bridge, String dataUrl, String contentDisposition, String mimeType, int contentLength) {
        this.bridge = bridge;
        this.dataUrl = dataUrl;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public final void run() {
        String userAgent = bridge.owner.webView.getSettings().getUserAgentString();
        // The int length is widened to the long the listener expects.
        bridge.owner.downloadListener.onDownloadStart(dataUrl, userAgent, contentDisposition, mimeType, (long) contentLength);
    }
}
