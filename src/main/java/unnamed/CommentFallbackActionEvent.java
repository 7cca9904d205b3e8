package unnamed;

/**
 * Posted by the comment bar when its primary action (writing a comment) is not allowed yet: what
 * to do instead.
 */
public class CommentFallbackActionEvent {
    public final CommentFallbackAction action;

    public CommentFallbackActionEvent(CommentFallbackAction action) {
        this.action = action;
    }
}
