package unnamed;

/**
 * Keeps the last sync state posted on the event bus (a SyncState, or null before the first).
 */
final class SyncStateStore {
    private SyncState state;

    SyncStateStore() {
        EventBus.register(this);
    }

    @Subscribe
    public final void onSyncStateChanged(SyncStateEvent event) {
        state = event.state;
    }

    final Object getState() {
        return state;
    }
}
