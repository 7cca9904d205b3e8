/*
 * A message of a long timestamp at index 0, a Quality at 1 and a Toggle at 2, laid out like
 * Reading without the double and with a Toggle in place of the Scale. mergeFrom folds in another
 * Sample field by field, stores only non-null merged values, and returns this.
 */
package unnamed;

public final class Sample extends ProtoMessage {

    private static int typeId;

    static {
        typeId = -1895519766;
    }

    public Sample() {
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
        // A non-Sample argument throws ClassCastException at this cast.
        Sample sampleRhs = (Sample) protoMessage;
        Long time = mergeLong((Long) sampleRhs.getField(0), (Long) getField(0));
        if (time != null) {
            setObject(0, 1, time);
        }
        Quality quality = mergeMessage(sampleRhs.getField(1), getField(1));
        if (quality != null) {
            setObject(1, quality != null ? 1 : 0, quality);
        }
        Toggle state = mergeMessage(sampleRhs.getField(2), getField(2));
        if (state != null) {
            setObject(2, state != null ? 1 : 0, state);
        }
        return this;
    }

    public final void setTimestamp(long timestamp) {
        setLong(0, 1, timestamp);
    }

    public final void setQuality(Quality quality) {
        setObject(1, quality != null ? 1 : 0, quality);
    }

    /**
     * Passing null stores null with marker 0; Toggle.ON or Toggle.OFF is stored with marker 1.
     */
    public final void setToggle(Toggle aToggle) {
        setObject(2, aToggle != null ? 1 : 0, aToggle);
    }
}
