/*
 * A message with a long at index 0 (setTimestamp), a Quality at 1, a double at 2 (setScore) and a
 * Scale at 3. mergeFrom combines another Reading into this one, choosing mergeLong, mergeMessage
 * or mergeDouble by field type. It writes a field back only when the merged value is non-null.
 */
package unnamed;

public final class Reading extends ProtoMessage {
    private static int typeId;

    static {
        typeId = 1200072721;
    }

    public Reading() {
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
        // The argument has to be a Reading, or this cast throws ClassCastException.
        Reading reading_rhs = (Reading) protoMessage;
        Long time = mergeLong((Long) reading_rhs.getField(0),
                               (Long) getField(0));
        if (time != null) {
            setObject(0, 1, time);
        }
        Quality quality = mergeMessage(reading_rhs.getField(1),
                                        getField(1));
        if (quality != null) {
            setObject(1, quality != null ? 1 : 0, quality);
        }
        Double rate = mergeDouble((Double) reading_rhs.getField(2),
                                   (Double) getField(2));
        if (rate != null) {
            // The double is written with marker 1. The enum fields use the same 1-or-0 expression
            // as their setters.
            setObject(2, 1, rate);
        }
        Scale mode = mergeMessage(reading_rhs.getField(3), getField(3));
        if (mode != null) {
            setObject(3, mode != null ? 1 : 0, mode);
        }
        return this;
    }

    /**
     * Unlike Event and Metric, the long index is fixed at 0 rather than chosen by the caller.
     */
    public final void setTimestamp(long aTimestamp) {
        setLong(0, 1, aTimestamp);
    }

    public final void setQuality(Quality aQuality) {
        setObject(1, aQuality != null ? 1 : 0, aQuality);
    }

    public final void setScore(double aScore) {
        setDouble(2, aScore);
    }

    public final void setScale(Scale mode) {
        setObject(3, mode != null ? 1 : 0, mode);
    }
}
