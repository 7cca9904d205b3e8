package unnamed;

/**
 * What a push news page load asks the server for; 0 means no load.
 */
final class LoadMode {
    /** Items newer than the ones shown. */
    static final int NEWER = 1;
    /** The first page again, dropping the pages shown. */
    static final int RELOAD = 2;
    /** Items older than the ones shown. */
    static final int OLDER = 3;

    private LoadMode() {
    }
}
