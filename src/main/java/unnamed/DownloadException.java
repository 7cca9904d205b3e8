/*
 * A checked exception that pairs a DownloadError kind with a detail message and, optionally, a
 * cause, so handlers can branch on the kind.
 */
package unnamed;

public final class DownloadException extends Exception {
    public final DownloadError error;

    public DownloadException(DownloadError error, String detailMessage) {
        super(detailMessage);
        this.error = error;
    }

    public DownloadException(DownloadError error, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.error = error;
    }
}
