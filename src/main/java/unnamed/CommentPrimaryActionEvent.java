package unnamed;

/**
 * Posted when the comment bar's main button is pressed.
 */
public class CommentPrimaryActionEvent {
}
