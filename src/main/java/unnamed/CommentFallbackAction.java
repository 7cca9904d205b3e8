package unnamed;

/**
 * What the comment bar does when its primary action is not available.
 */
public enum CommentFallbackAction {
    DEFAULT
}
