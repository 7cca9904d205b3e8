/*
 * Supplies download data by opening an ObmlStream over each requested byte range of the request.
 * Cancelling does nothing here, and no error is handled here.
 */
package unnamed;

import java.io.InputStream;

final class ObmlDownloadTask extends DownloadTask2 {
    public ObmlDownloadTask(DownloadThread downloader, String filename) {
        super(downloader, filename);
    }

    @Override
    protected final void cancel() {
    }

    @Override
    protected final InputStream openStream(long start, long end) {
        return new ObmlStream((ObmlDownload) downloader.request, start, end);
    }

    @Override
    protected final boolean supportsRanges() {
        // Yes, we will honor any ranges that downloader requests
        return true;
    }

    @Override
    protected final long getContentLength() {
        long contentLength = downloader.request.getTotalBytes();
        // Totals of 0 or less collapse to -1; for example, a total of 0 is returned as -1.
        return contentLength <= 0 ? -1 : contentLength;
    }

    @Override
    protected final boolean handleError(DownloadException exception) {
        // Returning false declines every error.
        return false;
    }
}
