package unnamed;

/**
 * Conditions that come with a change of an article list; NO_FAILURE means that the last load
 * did not fail, so a retry is not due.
 */
public enum ArticleListFlag {
    NO_FAILURE
}
