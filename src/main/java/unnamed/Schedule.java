/*
 * Keeps a FirstRunStep and two Long values in a ProtoMessage built with -1 rather than the 1 used
 * by the other messages here. Typed setters write single slots, and mergeFrom folds another
 * Schedule in slot by slot.
 */
package unnamed;

/**
 * Message with three slots: field 0 holds a FirstRunStep, field 1 a Long deadline (the end) and field
 * 2 a Long start.
 */
public final class Schedule extends ProtoMessage {
    private static int hash = 493630504;

    public Schedule() {
        super(-1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return hash;
    }

    @Override
    public final ProtoMessage mergeFrom(final ProtoMessage m) {
        final Schedule other = (Schedule) m;
        // Slot 0 merges through mergeValue and the two Long slots through mergeLong; a null result
        // keeps the current value.
        final FirstRunStep status = mergeValue(other.getField(0), getField(0));
        if (status != null) {
            setObject(0, status == null ? 0 : 1, status);
        }
        final Long deadline = mergeLong((Long) other.getField(1), (Long) getField(1));
        if (deadline != null) {
            setObject(1, 1, deadline);
        }
        final Long start = mergeLong((Long) other.getField(2), (Long) getField(2));
        if (start != null) {
            setObject(2, 1, start);
        }
        return this;
    }

    public final void setDeadline(final long deadline) {
        setLong(1, 1, deadline);
    }

    public final void setStart(final long start) {
        setLong(2, 1, start);
    }

    /**
     * Passes 0 as the second argument when status is null and 1 otherwise, while the long setters
     * always pass 1.
     */
    public final void setStatus(final FirstRunStep status) {
        setObject(0, status == null ? 0 : 1, status);
    }
}
