/*
 * Receives two page results and a flag that is true only when both loads succeeded.
 */
package unnamed;

public interface PairCallback {
    void onPairResult(CommentPageResult commentPageResult, CommentPageResult commentPageResult2, boolean b);
}
