/*
 * Slots are read and written only through the base-class index calls. mergeFrom folds another
 * Composite into this one slot by slot and keeps a result only when it is non-null. Each setter
 * writes one slot directly, and getTypeId reports the static number fixed in the static block.
 */
package unnamed;

/**
 * Message with a LowStorageAction at 0, a nested RangeMessage at 1 and a StorageCleanupOutcome at 2.
 */
public final class Composite extends ProtoMessage {
    private static int descriptorHash;

    @Override
    protected final int getTypeId() {
        return Composite.descriptorHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // The cast throws ClassCastException if other is not a Composite.
        Composite from = (Composite) other;
        LowStorageAction category = mergeValue(from.getField(0), this.getField(0));
        if (category != null) {
            // The value is non-null in this branch, so the flag argument is always 1 here, the
            // same value the setters pass for a non-null value.
            this.setObject(0, category == null ? 0 : 1, category);
        }

        // The nested message merges through mergeMessage rather than mergeValue; the result is
        // cast to RangeMessage and stored only when non-null.
        RangeMessage detail = (RangeMessage) mergeMessage((ProtoMessage) from.getField(1), (ProtoMessage) this.getField(1));
        if (detail != null) {
            this.setObject(1, detail == null ? 0 : 1, detail);
        }

        StorageCleanupOutcome tier = mergeValue(from.getField(2), this.getField(2));
        if (tier != null) {
            this.setObject(2, tier == null ? 0 : 1, tier);
        }

        return this;
    }

    public final void setCategory(LowStorageAction category) {
        this.setObject(0, category == null ? 0 : 1, category);
    }

    public final void setTier(StorageCleanupOutcome tier) {
        this.setObject(2, tier == null ? 0 : 1, tier);
    }

    public Composite() {
        super(-1);
        // All three slots start with 0, false and null; the 0 matches what the setters pass when
        // given null.
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
    }

    static {
        Composite.descriptorHash = 2009310676;
    }

    public final void setDetail(RangeMessage detail) {
        this.setObject(1, detail == null ? 0 : 1, detail);
    }
}
