/*
 * A message with one long field at index 0, written by setCount and combined with another Counter
 * in mergeFrom. getTypeId hands the base class the fixed id from the static block.
 */
package unnamed;

public final class Counter extends ProtoMessage {
    private static int typeId;

    static {
        typeId = 649156682;
    }

    public Counter() {
        super(-1);
        setCachedField(0, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        // The argument must be a Counter; any other ProtoMessage subclass throws
        // ClassCastException here.
        Counter counterRhs = (Counter) protoMessage;
        Long count = mergeLong((Long) counterRhs.getField(0), (Long) getField(0));
        // A null merge result leaves field 0 as it was.
        if (count != null) {
            setObject(0, 1, count);
        }
        return this;
    }

    public final void setCount(long count) {
        setLong(0, 1, count);
    }
}
