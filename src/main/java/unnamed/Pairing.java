/*
 * mergeFrom combines another Pairing into this one slot by slot, and getTypeId reports the static
 * number set at class load. The class declares no setters, so within it the slots change only
 * through mergeFrom.
 */
package unnamed;

/**
 * Two-field message: an enum value (a ProtoEnum) at 0 and a long at 1, both unset at construction.
 */
public final class Pairing extends ProtoMessage {
    private static int descriptorHash;

    @Override
    protected final int getTypeId() {
        return Pairing.descriptorHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        Pairing from = (Pairing) other;
        ProtoEnum config = mergeValue(from.getField(0), this.getField(0));
        if (config != null) {
            this.setObject(0, config == null ? 0 : 1, config);
        }

        // The long slot is merged with mergeLong instead of mergeValue and stored with 1 whenever
        // the result is non-null.
        Long number = mergeLong((Long) from.getField(1), (Long) this.getField(1));
        if (number != null) {
            this.setObject(1, 1, number);
        }

        return this;
    }

    public Pairing() {
        super(-1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
    }

    static {
        Pairing.descriptorHash = -106848875;
    }
}
