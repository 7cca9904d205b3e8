/*
 * A message holding two longs (indices 0 and 1), a double (2) and a Flag (3). mergeFrom combines
 * another Measurement into this one with a type-specific helper per field and writes back only
 * non-null results. Each setter writes a single field.
 */
package unnamed;

public final class Measurement extends ProtoMessage {
    private static int typeId;

    static {
        typeId = 1008475008;
    }

    public Measurement() {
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
        // A non-Measurement argument throws ClassCastException here, before any field is touched.
        Measurement measurement_rhs = (Measurement) protoMessage;
        Long _value = mergeLong((Long) measurement_rhs.getField(0),
                                 (Long) getField(0));
        if (_value != null) {
            setObject(0, 1, _value);
        }
        _value = mergeLong((Long) measurement_rhs.getField(1),
                            (Long) getField(1));
        if (_value != null) {
            setObject(1, 1, _value);
        }
        // The longs and the double are stored with marker 1. The Flag at index 3 uses the same
        // 1-or-0 expression as setFlag.
        Double rate = mergeDouble((Double) measurement_rhs.getField(2),
                                   (Double) getField(2));
        if (rate != null) {
            setObject(2, 1, rate);
        }
        Flag _state = mergeMessage(measurement_rhs.getField(3), getField(3));
        if (_state != null) {
            setObject(3, _state != null ? 1 : 0, _state);
        }
        return this;
    }

    /**
     * Only indices 0 and 1 hold longs here; index 2 is the double and index 3 is the Flag.
     */
    public final void setValue(int slot, long aValue) {
        setLong(slot, 1, aValue);
    }

    /**
     * Unlike setValue and setFlag, setDouble is given no marker argument.
     */
    public final void setScore(double aScore) {
        setDouble(2, aScore);
    }

    public final void setFlag(Flag _state) {
        setObject(3, _state != null ? 1 : 0, _state);
    }
}
