/*
 * mergeFrom casts other to SingleKind, merges its single slot with this one's through mergeValue
 * and stores the result only when non-null. setKind writes the slot directly, passing 0 for null
 * and 1 otherwise.
 */
package unnamed;

/**
 * Single-field message holding a NotificationClickKind at index 0, absent until set.
 */
public final class SingleKind extends ProtoMessage {
    private static int descriptorHash;

    @Override
    protected final int getTypeId() {
        return SingleKind.descriptorHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // An argument that is not a SingleKind fails the cast with ClassCastException.
        NotificationClickKind kind = mergeValue(((SingleKind) other).getField(0), this.getField(0));
        if (kind != null) {
            this.setObject(0, kind == null ? 0 : 1, kind);
        }

        return this;
    }

    public final void setKind(NotificationClickKind kind) {
        this.setObject(0, kind == null ? 0 : 1, kind);
    }

    public SingleKind() {
        super(-1);
        this.setCachedField(0, 0, false, null);
    }

    static {
        SingleKind.descriptorHash = 2019650882;
    }
}
