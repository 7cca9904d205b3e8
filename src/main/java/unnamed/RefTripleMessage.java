/*
 * Three-field message filled by setSlot0, setSlot1 and setSlot2, or by mergeFrom from another
 * RefTripleMessage. Each setter writes its own index with flag 0 for null and 1 otherwise.
 * mergeFrom overwrites a field only when its merge helper returns non-null.
 */
package unnamed;

/**
 * Three fields: 0 a nested OptionsMessage, 1 a ModeType and 2 a LaunchEntryStatus.
 */
public final class RefTripleMessage extends ProtoMessage {
    private static int typeHash = 872522744;

    public RefTripleMessage() {
        super(-1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        RefTripleMessage o = (RefTripleMessage) other;
        // The nested OptionsMessage goes through mergeMessage, which is typed on ProtoMessage, and
        // is cast back. The two enum-like fields use mergeValue.
        OptionsMessage r0 = (OptionsMessage) this.mergeMessage((ProtoMessage) o.getField(0), (ProtoMessage) this.getField(0));
        if (r0 != null) this.setObject(0, r0 == null ? 0 : 1, r0);
        ModeType r1 = this.mergeValue(o.getField(1), this.getField(1));
        if (r1 != null) this.setObject(1, r1 == null ? 0 : 1, r1);
        LaunchEntryStatus r2 = this.mergeValue(o.getField(2), this.getField(2));
        if (r2 != null) this.setObject(2, r2 == null ? 0 : 1, r2);
        return this;
    }

    public void setSlot0(OptionsMessage v) {
        this.setObject(0, v == null ? 0 : 1, v);
    }

    public void setSlot1(ModeType v) {
        this.setObject(1, v == null ? 0 : 1, v);
    }

    public void setSlot2(LaunchEntryStatus v) {
        this.setObject(2, v == null ? 0 : 1, v);
    }
}
