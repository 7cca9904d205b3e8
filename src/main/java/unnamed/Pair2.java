/*
 * Holds a PrimaryKind at slot 0 and a SecondaryKind at slot 1, both starting unset. mergeFrom
 * folds another Pair2 into this one by merging each slot with mergeValue and keeping only non-null
 * results.
 */
package unnamed;

public final class Pair2 extends ProtoMessage {
    private static int descriptorHash;

    @Override
    protected final int getTypeId() {
        return Pair2.descriptorHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // Throws ClassCastException if other is not a Pair2.
        Pair2 from = (Pair2) other;
        PrimaryKind primary = mergeValue(from.getField(0), this.getField(0));
        if (primary != null) {
            this.setObject(0, primary == null ? 0 : 1, primary);
        }

        SecondaryKind secondary = mergeValue(from.getField(1), this.getField(1));
        if (secondary != null) {
            this.setObject(1, secondary == null ? 0 : 1, secondary);
        }

        return this;
    }

    public Pair2() {
        super(-1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
    }

    static {
        Pair2.descriptorHash = -1091907389;
    }
}
