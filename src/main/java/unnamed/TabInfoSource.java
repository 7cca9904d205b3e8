package unnamed;

/**
 * Kind of a TabInfo event that comes from the start-up screens (language, install).
 */
public enum TabInfoSource {
    DEFAULT
}
