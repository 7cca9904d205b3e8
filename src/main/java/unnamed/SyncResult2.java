package unnamed;

/**
 * How a cookie sync reply was taken: applied, or dropped because it answered another request.
 */
public enum SyncResult2 {
    Success,
    UnexpectedTimestamp
}
