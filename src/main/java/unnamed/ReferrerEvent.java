package unnamed;

/** Referrer launches: a positive count adds to the counter, otherwise the status is reported. */
public final class ReferrerEvent {
    public final int count;
    public final StatusCode2 status;

    public ReferrerEvent(int count, StatusCode2 status) {
        this.count = count;
        this.status = status;
    }
}
