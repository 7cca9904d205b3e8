package unnamed;

/**
 * The current state of a {@link Download}.
 */
public enum TaskState {
    IN_PROGRESS,
    PAUSED,
    FAILED,
    COMPLETED
}
