package unnamed;

/**
 * Where the browser session stands; stored by ordinal, so the order must not change.
 */
public enum SessionPhase {
    NOT_RUNNING,
    DESERIALIZE,
    RESTORE_STATE,
    RUNNING
}
