package unnamed;

/**
 * Why the toolbar shows or hides: by default, on a state change, on navigation, or on a scroll down or up.
 */
public enum Direction2 {
    DEFAULT,
    STATE_CHANGE,
    NAVIGATION,
    DOWN,
    UP
}
