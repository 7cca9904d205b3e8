package unnamed;

/**
 * The downloads screen as the low-storage sheets see it: the warning's button starts the low
 * storage mode (pick downloads to delete), and the manage sheet tells it before the system's
 * storage settings open, so the free space can be compared on return.
 */
public interface StorageWarningController {
    void startLowStorageMode();

    void recordPauseTime();
}
