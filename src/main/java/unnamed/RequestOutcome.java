package unnamed;

/**
 * What a queued ad request gave: a new ad, an ad already seen, or the request's success or
 * failure.
 */
public enum RequestOutcome {
    NEW,
    DUPLICATE,
    SUCCESS,
    FAILURE
}
