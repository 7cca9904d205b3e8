package unnamed;

/** Where a request to open something came from: the main UI or a secondary one (such as the menu). */
public enum RequestOrigin {
    PRIMARY,
    SECONDARY
}
