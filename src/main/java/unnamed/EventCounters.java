package unnamed;

/**
 * Sixteen numbered long slots of the stats session: a slot is either set (a duration) or counted
 * up (how often something happened). A merge adds the other message's slots to these.
 */
public final class EventCounters extends ProtoMessage {
    private static int typeHash = -1523706935;

    static final int SIZE = 16;

    public EventCounters() {
        super(-1);
        for (int i = 0; i < SIZE; i++) {
            setCachedField(i, 0, false, null);
        }
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        EventCounters other = (EventCounters) _other;
        for (int i = 0; i < SIZE; i++) {
            Long merged = mergeLong((Long) other.getField(i), (Long) getField(i));
            if (merged != null) {
                setObject(i, 1, merged);
            }
        }
        return this;
    }

    public final void setLong(int field, long value) {
        setLong(field, 1, value);
    }

    /** Counts one more in the slot; an unset slot starts at 0. */
    public final void increment(int field) {
        incrementLong(field);
    }

    public final long get(int field) {
        return getLong(field);
    }
}
