package unnamed;

/**
 * Format of the suggestion lists that the news server sends; this client reads the current one.
 */
enum SuggestionFormat {
    LEGACY,
    CURRENT
}
