package unnamed;

/**
 * What the find-in-page bar is asked to do.
 */
public enum FindAction {
    OPEN
}
