package unnamed;

/**
 * A two-valued level: ZERO or ONE (the detail level of a stats item, the kind of a stats
 * TabInfo event).
 */
public enum EnumTwo {
    ZERO,
    ONE
}
