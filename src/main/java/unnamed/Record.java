/*
 * A message with longs at indices 0 and 1, an AdResponseStatus at 2 and a String at 3, laid out
 * like Event but with a status in place of the Kind. mergeFrom folds another Record in field by
 * field and keeps only non-null merged values. Each setter writes one field.
 */
package unnamed;

public final class Record extends ProtoMessage {
    private static int typeId;

    static {
        typeId = -1477378467;
    }

    public Record() {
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
        // Any argument that is not a Record throws ClassCastException here, before this message is
        // changed.
        Record record_rhs = (Record) protoMessage;
        Long _value = mergeLong((Long) record_rhs.getField(0),
                                (Long) getField(0));
        if (_value != null) {
            setObject(0, 1, _value);
        }
        _value = mergeLong((Long) record_rhs.getField(1),
                           (Long) getField(1));
        if (_value != null) {
            setObject(1, 1, _value);
        }
        AdResponseStatus status = mergeMessage(record_rhs.getField(2), getField(2));
        if (status != null) {
            setObject(2, status != null ? 1 : 0, status);
        }
        String name = mergeMessage(record_rhs.getField(3), getField(3));
        if (name != null) {
            setObject(3, name != null ? 1 : 0, name);
        }
        return this;
    }

    /**
     * Only indices 0 and 1 are longs; mergeFrom reads index 2 as a status and index 3 as a String.
     */
    public final void setValue(int slot, long aValue) {
        setLong(slot, 1, aValue);
    }

    /**
     * A null status is stored with marker 0 and a non-null one with 1.
     */
    public final void setStatus(AdResponseStatus status) {
        setObject(2, status != null ? 1 : 0, status);
    }

    public final void setName(String name) {
        setObject(3, name != null ? 1 : 0, name);
    }

}
