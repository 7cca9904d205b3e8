/*
 * Two-field Long message that defines no setters of its own. mergeFrom copies in values from
 * another SpanMessage, replacing a field only when mergeLong returns non-null. Like RangeMessage,
 * it passes true as the third setCachedField argument.
 */
package unnamed;

public final class SpanMessage extends ProtoMessage {
    private static int typeHash = 1256455909;

    public SpanMessage() {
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
        SpanMessage o = (SpanMessage) other;
        Long r0 = this.mergeLong((Long) o.getField(0), (Long) this.getField(0));
        if (r0 != null) this.setObject(0, 1, r0);
        Long r1 = this.mergeLong((Long) o.getField(1), (Long) this.getField(1));
        if (r1 != null) this.setObject(1, 1, r1);
        return this;
    }
}
