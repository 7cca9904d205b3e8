package unnamed;

/**
 * Status of a push token fetch.
 */
final class FetchStatus {
    static final int SUCCESS = 0;
    /** Nothing had to be fetched (an unregister only deletes the token). */
    static final int SKIPPED = 1;
    /** A network-type failure; the fetch is tried again. */
    static final int RETRYABLE_ERROR = 2;
    /** A failure that trying again will not fix. */
    static final int FATAL_ERROR = 3;
}
