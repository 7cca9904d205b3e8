package unnamed;

/**
 * Why a trending-searches request gave nothing to show.
 */
public enum FailureReason {
    /** The response parsed, but held no usable suggestion. */
    EMPTY_RESULT
}
