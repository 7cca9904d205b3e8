package unnamed;

/**
 * How a cookie sync reply was taken: applied, or dropped because it answered another request.
 * The usage report counts each outcome in the settings counter numbered counterId.
 */
public enum SyncResult2 {
    Success(96),
    UnexpectedTimestamp(97);

    public final int counterId;

    SyncResult2(int counterId) {
        this.counterId = counterId;
    }
}
