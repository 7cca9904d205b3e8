package unnamed;

/**
 * How PackageDownloader's request for the package was answered.
 */
final class DownloadOutcome {
    static final int FRESH = 0;
    static final int RESUMED = 1;
    static final int RESUME_REFUSED = 2;
    static final int ERROR = 3;
}
