package unnamed;

/**
 * Posted when the video player lays its controls out for the screen: along the bottom, for the
 * left or the right hand, or the default.
 */
public enum LayoutModeEvent {
    BOTTOM,
    LEFT_HANDED,
    RIGHT_HANDED,
    DEFAULT
}
