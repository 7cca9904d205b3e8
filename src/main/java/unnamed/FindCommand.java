package unnamed;

/**
 * Commands of find in page: search, go to the previous match, cancel, close.
 */
public enum FindCommand {
    SEARCH,
    CLOSE,
    PREVIOUS,
    CANCEL
}
