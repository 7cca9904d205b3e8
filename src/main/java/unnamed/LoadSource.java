package unnamed;

/**
 * Where a page load came from.
 */
public enum LoadSource {
    ERROR_PAGE
}
