package unnamed;

/** Posted when the sync state changes. */
public final class SyncStateEvent {
    public final SyncState state;

    public SyncStateEvent(SyncState state) {
        this.state = state;
    }
}
