/*
 * Lists the kinds of download failure, each with a message id, a flag saying whether the download
 * may be restarted after it, and a flag marking it as security related. The two static helpers
 * accept null and answer false for it.
 */
package unnamed;

public enum DownloadError {
    UNHANDLED_ERROR(false, DownloadErrorMessage.UNHANDLED_ERROR),
    UNHANDLED_SERVER_STATUS(true, DownloadErrorMessage.UNHANDLED_SERVER_STATUS),
    HTTP_BAD_REQUEST(true, DownloadErrorMessage.HTTP_BAD_REQUEST),
    HTTP_AUTHENTICATE_FAILED(true, DownloadErrorMessage.HTTP_AUTHENTICATE_FAILED),
    HTTP_FORBIDDEN(true, DownloadErrorMessage.HTTP_FORBIDDEN),
    PROXY_AUTHENTICATE_FAILED(true, DownloadErrorMessage.PROXY_AUTHENTICATE_FAILED),
    HTTP_GONE(true, DownloadErrorMessage.HTTP_GONE),
    RANGE_NOT_SATISFIABLE(true, DownloadErrorMessage.RANGE_NOT_SATISFIABLE),
    UNSUPPORTED_CONTENT_ENCODING(true, DownloadErrorMessage.UNSUPPORTED_CONTENT_ENCODING),
    CONNECTION_DISCONNECTED(true, DownloadErrorMessage.CONNECTION_DISCONNECTED),
    END_OF_STREAM(true, DownloadErrorMessage.END_OF_STREAM),
    NOT_ENOUGH_SPACE(false, DownloadErrorMessage.NOT_ENOUGH_SPACE),
    DOWNLOAD_RESTART(true, DownloadErrorMessage.DOWNLOAD_RESTART),
    INTERRUPTED(true, DownloadErrorMessage.INTERRUPTED),
    TIMEOUT(true, DownloadErrorMessage.TIMEOUT),
    RESTART_NOT_SUPPORTED(false, DownloadErrorMessage.RESTART_NOT_SUPPORTED),
    PLATFORM_ERROR(false, DownloadErrorMessage.PLATFORM_ERROR),
    UNEXPECTED_HTML(true, DownloadErrorMessage.UNEXPECTED_HTML),
    REDIRECT(true, DownloadErrorMessage.REDIRECT),
    INSECURE_REDIRECT(true, DownloadErrorMessage.INSECURE_REDIRECT, true),
    FILE_MISSING(false, DownloadErrorMessage.FILE_MISSING),
    CERTIFICATE_ERROR(true, DownloadErrorMessage.CERTIFICATE_ERROR, true),
    SERVER_GONE(true, DownloadErrorMessage.SERVER_GONE, false);
    
    /**
     * False for only five kinds: UNHANDLED_ERROR, NOT_ENOUGH_SPACE, RESTART_NOT_SUPPORTED,
     * PLATFORM_ERROR and FILE_MISSING.
     */
    final boolean restartable;
    public final DownloadErrorMessage messageId;
    /**
     * True only for INSECURE_REDIRECT and CERTIFICATE_ERROR. SERVER_GONE passes false explicitly,
     * and the two-argument constructor also gives false.
     */
    public final boolean securityRelated;

    /**
     * Used by the constants that are not security related; it delegates with securityRelated set
     * to false.
     */
    private DownloadError(boolean restartable, DownloadErrorMessage messageId) {
        this(restartable, messageId, false);
    }

    private DownloadError(boolean restartable, DownloadErrorMessage messageId, boolean securityRelated) {
        this.restartable = restartable;
        this.messageId = messageId;
        this.securityRelated = securityRelated;
    }

    /**
     * A null error counts as not security related, so callers can pass a task's error without
     * checking it first.
     */
    public static boolean isSecurityError(DownloadError error) {
        return error != null && error.securityRelated;
    }

    /** Whether the usage report carries the error: every known error is, a null one is not. */
    public static boolean isReportable(DownloadError error) {
        return error != null;
    }
}
