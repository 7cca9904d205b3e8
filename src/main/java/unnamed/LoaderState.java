package unnamed;

/**
 * The states of an AsyncDataLoader: INITIAL until startLoading, LOADING, then READY, and SAVING
 * while a queued save runs.
 */
final class LoaderState {
    static final int INITIAL = 0;
    static final int LOADING = 1;
    static final int READY = 2;
    static final int SAVING = 3;

    private LoaderState() {
    }
}
