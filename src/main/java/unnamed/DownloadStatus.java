package unnamed;

/**
 * Result of one run of PackageDownloader.download().
 */
public final class DownloadStatus {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int CANCELLED = 2;
    /** The server refused to resume; the next run downloads from the start. */
    public static final int RETRY_FRESH = 3;
    public static final int NO_SPACE = 4;
    /** The request had no version or no URL, so nothing was fetched. */
    public static final int INVALID = 5;
}
