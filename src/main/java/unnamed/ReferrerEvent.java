package unnamed;

/** Referrer launches: a positive count adds to the counter, otherwise the status is reported. */
public final class ReferrerEvent {
    public final int count;
    public final LaunchEntryStatus status;

    public ReferrerEvent(int count, LaunchEntryStatus status) {
        this.count = count;
        this.status = status;
    }
}
