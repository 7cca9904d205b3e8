package unnamed;

/**
 * A bus event that carries one number, such as the result code of a finished sync.
 */
public final class SyncStatusChangedEvent {
    public final int value;

    public SyncStatusChangedEvent(int value) {
        this.value = value;
    }
}
