package unnamed;

/**
 * Collects two comment page loads and reports once both have a result.
 */
final class ResultLoader {

    final CommentManager manager;

    final CommentRef operationRef;

    final PairCallback callback;

    CommentPageResult firstResult;

    CommentPageResult secondResult;

    /**
     * NONE means no answer yet; pairs are reported only after both leave NONE.
     */
    int firstState = LoadState.NONE;

    int secondState = LoadState.NONE;

    ResultLoader(CommentManager commentManager, CommentRef ref, PairCallback pairCallback) {
        this.manager = commentManager;
        this.operationRef = ref;
        this.callback = pairCallback;
    }

    /**
     * Starts both loads: the hot comments fill the first slot and the first page of the latest
     * comments the second.
     */
    final void load() {
        manager.loadHotComments(new FirstLoadCallback(this), operationRef);
        manager.loadLatestComments(new SecondLoadCallback(this), operationRef, null);
    }
}
