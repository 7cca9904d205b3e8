package unnamed;

/**
 * How a news bar event came about: an automatic refresh (FIRST), an automatic refresh that
 * brought no new article (SECOND), a user action (THIRD), or a user refresh that brought no new
 * article (FOURTH).
 */
public enum NewsBarEventType {
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
