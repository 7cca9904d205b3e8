/*
 * A message of four fields: longs at indices 0 and 1, a Kind at 2 and a String at 3. Each setter
 * writes a single field. mergeFrom folds another Event into this one field by field, writing back
 * only fields whose merged value is non-null, then returns this so calls can be chained.
 */
package unnamed;

public final class Event extends ProtoMessage {
    private static int typeId;

    static {
        typeId = 1962832356;
    }

    public Event() {
        super(-1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
        setCachedField(3, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        // Passing any other message type fails with ClassCastException before any field is
        // changed.
        Event event_rhs = (Event) protoMessage;
        Long _value = mergeLong((Long) event_rhs.getField(0),
                                 (Long) getField(0));
        if (_value != null) {
            setObject(0, 1, _value);
        }
        _value = mergeLong((Long) event_rhs.getField(1),
                            (Long) getField(1));
        if (_value != null) {
            setObject(1, 1, _value);
        }
        Kind method = mergeMessage(event_rhs.getField(2), getField(2));
        if (method != null) {
            // The second setObject argument is 1 for a present value and 0 for null, the same
            // expression setKind and setName use.
            setObject(2, method != null ? 1 : 0, method);
        }
        String name = mergeMessage(event_rhs.getField(3), getField(3));
        if (name != null) {
            setObject(3, name != null ? 1 : 0, name);
        }
        return this;
    }

    /**
     * The caller chooses the index, but only 0 and 1 hold longs in this message; mergeFrom casts
     * just those two indices to Long.
     */
    public final void setValue(int slot, long aValue) {
        setLong(slot, 1, aValue);
    }

    public final void setKind(Kind method) {
        setObject(2, method != null ? 1 : 0, method);
    }

    public final void setName(String name) {
        setObject(3, name != null ? 1 : 0, name);
    }

}
