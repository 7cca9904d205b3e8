package unnamed;

/**
 * How the omnibar shows the search field: expanded, as a button, as a field, or minimized.
 */
public enum SearchMode {
    EXPANDED,
    BUTTON,
    FIELD,
    MINIMIZED
}
