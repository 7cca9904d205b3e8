package unnamed;

/**
 * A posted comment as the server gives it back: its id, the id of the comment it answers (null for
 * a top-level comment) and its final text.
 */
public final class CommentContent {
    public final String id;
    public final String parentId;
    public final String content;

    public CommentContent(String id, String parentId, String content) {
        this.id = id;
        this.parentId = parentId;
        this.content = content;
    }
}
