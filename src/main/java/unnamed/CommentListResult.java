package unnamed;

import java.util.List;

/**
 * A status plus the comment counts of news entries.
 */
public final class CommentListResult extends ApiResult<List<CommentCount>> {
    public CommentListResult(ApiStatus status, List<CommentCount> comments) {
        super(status, comments);
    }
}
