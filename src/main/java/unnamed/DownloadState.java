package unnamed;

/**
 * The saved state of a package download: whether it is unfinished, which URL and version it is
 * for, and when it was last attempted.
 */
final class DownloadState {
    final boolean ongoing;
    final String url;
    final long version;
    final long lastAttempt;

    DownloadState(boolean ongoing, String url, long version, long lastAttempt) {
        this.ongoing = ongoing;
        this.url = url;
        this.version = version;
        this.lastAttempt = lastAttempt;
    }
}
