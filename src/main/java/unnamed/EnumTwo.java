package unnamed;

/**
 * A two-valued level: ZERO or ONE (the detail level of a stats item, the kind of a stats
 * TabInfo event).
 */
public enum EnumTwo implements ProtoEnum {
    ZERO,
    ONE;

    /** Written in the stats messages by its number: ZERO 0, ONE 1. */
    @Override
    public int getNumber() {
        return ordinal();
    }
}
