package unnamed;

/** Outcome of the last write of an {@link OspPreferences} file. */
public enum SaveState {
    /** Nothing written yet in this process. */
    NONE,
    /** The last write succeeded. */
    SAVED,
    /** The last write failed; the next write is forced. */
    FAILED
}
