/*
 * Holds the total comment count, which is zero when the response omits it.
 */
package unnamed;

public final class CommentSummary {
    CommentSummary(int totalNum) {
        this.totalNum = totalNum;
    }

    public final int totalNum;
}
