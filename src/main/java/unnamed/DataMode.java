package unnamed;

/** Data-savings mode. */
public enum DataMode {
    ENABLED,
    DISABLED
}
