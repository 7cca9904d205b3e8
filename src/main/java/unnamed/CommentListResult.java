package unnamed;

import java.util.List;

/**
 * A status plus a list of comment items.
 */
public final class CommentListResult extends ApiResult<List<CommentItem>> {
    public CommentListResult(ApiStatus status, List<CommentItem> comments) {
        super(status, comments);
    }
}
