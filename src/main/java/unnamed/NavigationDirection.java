package unnamed;

/**
 * Direction of a history navigation.
 */
public enum NavigationDirection {
    BACK,
    FORWARD
}
