package unnamed;

/**
 * Kinds of content the server pushes to the client: the search engine list and the default
 * search engine for speed dial.
 */
public enum PushedContentType {
    PUSHED_SEARCH_ENGINES,
    PUSHED_SDSE
}
