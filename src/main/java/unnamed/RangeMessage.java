/*
 * Message of two Long fields, filled through setLong or by merging another RangeMessage. Like
 * SpanMessage, its constructor passes true as the third setCachedField argument for both fields.
 */
package unnamed;

public final class RangeMessage extends ProtoMessage {
    private static int typeHash = 2120210610;

    public RangeMessage() {
        super(-1);
        this.setCachedField(0, 0, true, null);
        this.setCachedField(1, 0, true, null);
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        RangeMessage o = (RangeMessage) other;
        Long r0 = this.mergeLong((Long) o.getField(0), (Long) this.getField(0));
        if (r0 != null) this.setObject(0, 1, r0);
        Long r1 = this.mergeLong((Long) o.getField(1), (Long) this.getField(1));
        if (r1 != null) this.setObject(1, 1, r1);
        return this;
    }

    /** Field 0 the start, field 1 the end of the range. */
    public final void setLong(int field, long value) {
        // Delegates to the base three-argument setLong with flag 1. This two-argument form is an
        // overload, so the call does not recurse.
        this.setLong(field, 1, value);
    }
}
