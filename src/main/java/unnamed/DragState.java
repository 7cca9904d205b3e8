package unnamed;

/**
 * State of a drag handle.
 */
public enum DragState {
    DEFAULT
}
