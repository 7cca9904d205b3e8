/*
 * Receives results and errors for one ObmlDownload and writes them into it. onResult copies the
 * reported URL, type, length, method, headers and payload into the download. When the download is
 * complete, it either restarts the request, if those values changed before the save URL was
 * confirmed, or finishes it. onError maps the error codes to a DownloadError and fails the
 * download. Both paths end by flushing the download's callbacks.
 */
package unnamed;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.Arrays;

final class ObmlRequestCallback implements RequestCallback {
    final ObmlDownload download;

    private ObmlRequestCallback(ObmlDownload download) {
        this.download = download;
    }

    ObmlRequestCallback(ObmlDownload download, byte b) {
        this(download);
    }

    @Override
    public final void onResult(String directUrl, String contentType, int flags, long contentLength,
                               int method, String[] headers, byte[] payload, String obspId) {
        ObmlDownload.assertAlive(download);

        // The method arrives as an ordinal and is mapped back to its HttpMethod constant before
        // the comparison.
        HttpMethod newMethod = HttpMethod.fromOrdinal(method);

        // Must be computed before the fields are overwritten below, or every comparison would see
        // equal values. It is false once hasCheckedSaveUrl is set, so changes after the first
        // complete result never restart the request. TextUtils.equals and Arrays.equals accept
        // nulls, and the array checks compare contents.
        boolean needsReset = (!download.hasCheckedSaveUrl && (
                !TextUtils.equals(contentType, download.contentType)
                        || !TextUtils.equals(directUrl, download.directUrl)
                        || flags != download.flags
                        || contentLength != download.contentLength
                        || newMethod != download.method
                        || !Arrays.equals(headers, download.headers)
                        || !Arrays.equals(payload, download.payload)));

        download.flags = flags;
        download.contentType = contentType;
        download.directUrl = directUrl;
        download.contentLength = contentLength;
        download.method = newMethod;
        download.headers = headers;
        download.payload = payload;
        download.obspId = obspId;
        download.updateFlags();

        if (download.isComplete()) {
            // Set before any restart, so a later complete result goes straight to finishRequest
            // instead of restarting again.
            download.hasCheckedSaveUrl = true;
            if (needsReset) {
                download.startRequest();
            } else {
                ObmlDownload.finishRequest(download);
            }
        }

        ObmlDownload.flushCallbacks(download);
    }

    @Override
    public final void onError(boolean fatal, char obmlError, int httpError) {
        ObmlDownload.assertAlive(download);

        // An error on an incomplete download leaves its state alone; callbacks are still flushed
        // below.
        if (download.isComplete()) {
            DownloadError error;

            if (fatal) {
                error = DownloadError.CONNECTION_DISCONNECTED;
            } else {
                switch (obmlError) {
                    case 'O':
                        // A success status of 200 or 206 paired with an error is reported as an
                        // unhandled error, not as a server status.
                        if (httpError == HttpURLConnection.HTTP_OK
                                || httpError == HttpURLConnection.HTTP_PARTIAL) {
                            error = DownloadError.UNHANDLED_ERROR;
                        } else if (DownloadFileUtils.isPermanentHttpError(httpError)) {
                            error = DownloadError.HTTP_GONE;
                        } else {
                            error = DownloadError.UNHANDLED_SERVER_STATUS;
                        }
                        break;

                    case 'c':
                        String url = download.getCurrentUrl();
                        String domain;
                        // For this code only, a current URL whose registrable domain contains a
                        // fixed substring yields SERVER_GONE. An empty URL or domain falls through
                        // to the status checks.
                        boolean xvideos = !TextUtils.isEmpty(url)
                                && !TextUtils.isEmpty(domain = UrlUtils.getRegistrableDomain(url))
                                && domain.contains("xvideos");

                        if (xvideos) {
                            error = DownloadError.SERVER_GONE;
                        } else if (DownloadFileUtils.isPermanentHttpError(httpError)) {
                            error = DownloadError.HTTP_GONE;
                        } else {
                            error = DownloadError.UNHANDLED_SERVER_STATUS;
                        }
                        break;

                    default:
                        if (DownloadFileUtils.isPermanentHttpError(httpError)) {
                            error = DownloadError.HTTP_GONE;
                        } else {
                            error = DownloadError.UNHANDLED_SERVER_STATUS;
                        }
                        break;
                }
            }

            // For example, obmlError 'c' with HTTP 404 gives "OBML:c HTTP:404"; an obmlError of 0
            // is written as the character 0.
            String details = "OBML:" + (obmlError != 0 ? obmlError : '0')
                    + " HTTP:" + httpError;

            download.onStateChanged(TaskState.FAILED, error, details);
        }

        ObmlDownload.flushCallbacks(download);
    }
}
