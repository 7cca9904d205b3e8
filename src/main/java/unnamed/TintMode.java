package unnamed;

/**
 * Which colour a control is tinted with.
 */
public enum TintMode {
    FIRST,
    SECOND,
    DEFAULT,
    ACCENT,
    PRIMARY_DARK,
    STATE_LIST,
    SOLID
}
