package unnamed;

/**
 * State of sync.
 */
public enum SyncState {
    ENABLED
}
