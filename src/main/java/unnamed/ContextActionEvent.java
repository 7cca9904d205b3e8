package unnamed;

/**
 * Posted when a context action mode starts on a page.
 */
public class ContextActionEvent {
}
