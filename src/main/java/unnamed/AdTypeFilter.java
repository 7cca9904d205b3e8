package unnamed;

/**
 * Which ad types a request may be answered with: none or all of them.
 */
public enum AdTypeFilter {
    NONE,
    ALL
}
