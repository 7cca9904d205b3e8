/*
 * mergeFrom takes another NestedRefMessage and replaces the value at index 0 only when mergeValue
 * returns non-null. setSlot0 writes the field directly, with flag 0 for null.
 */
package unnamed;

/**
 * One-field message holding a FavoriteBarActionKind value at index 0, unset until it is set or merged.
 */
public final class NestedRefMessage extends ProtoMessage {
    private static int typeHash = 1858353187;

    public NestedRefMessage() {
        super(-1);
        this.setCachedField(0, 0, false, null);
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        // Passing a different message type here throws ClassCastException.
        NestedRefMessage o = (NestedRefMessage) other;
        FavoriteBarActionKind r0 = this.mergeValue(o.getField(0), this.getField(0));
        if (r0 != null) this.setObject(0, r0 == null ? 0 : 1, r0);
        return this;
    }

    public void setSlot0(FavoriteBarActionKind v) {
        this.setObject(0, v == null ? 0 : 1, v);
    }
}
