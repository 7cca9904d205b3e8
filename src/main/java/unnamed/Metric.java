/*
 * A message with two long fields (indices 0 and 1) and one double (index 2), laid out like
 * Measurement without the Flag. mergeFrom folds in another Metric field by field, skips any field
 * whose merged value is null, and returns this.
 */
package unnamed;

public final class Metric extends ProtoMessage {
    private static int typeId;

    static {
        typeId = -880613956;
    }

    public Metric() {
        super(-1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        // A non-Metric argument fails with ClassCastException at this cast.
        Metric metricRhs = (Metric) protoMessage;
        Long _value = mergeLong((Long) metricRhs.getField(0),
                                 (Long) getField(0));
        if (_value != null) {
            setObject(0, 1, _value);
        }
        _value = mergeLong((Long) metricRhs.getField(1),
                            (Long) getField(1));
        if (_value != null) {
            setObject(1, 1, _value);
        }
        Double rate = mergeDouble((Double) metricRhs.getField(2),
                                   (Double) getField(2));
        if (rate != null) {
            setObject(2, 1, rate);
        }
        return this;
    }

    /**
     * Valid long indices are 0 and 1; mergeFrom reads index 2 as a Double.
     */
    public final void setValue(int slot, long aValue) {
        setLong(slot, 1, aValue);
    }

    public final void setScore(double aScore) {
        setDouble(2, aScore);
    }
}
