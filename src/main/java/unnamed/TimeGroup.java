package unnamed;

/**
 * The durations reported for one named group (GroupedTimeEvent): field 0 holds them as Samples.
 */
public final class TimeGroup extends ProtoMessage {
    private static int typeHash = 1640230517;

    public TimeGroup() {
        super(-1);
        setCachedField(0, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        TimeGroup other = (TimeGroup) _other;
        Samples stats = mergeMessage((ProtoMessage) other.getField(0), (ProtoMessage) getField(0));
        if (stats != null) {
            setObject(0, 1, stats);
        }
        return this;
    }

    /** The samples of the group, made on first use. */
    public final Samples getStats() {
        Samples stats = (Samples) getField(0);
        if (stats == null) {
            setObject(0, 1, new Samples());
            stats = (Samples) getField(0);
        }
        return stats;
    }
}
