/*
 * Three-field message built through setId, setName and setSlot2, or by merging another
 * KeyValueMessage. mergeFrom visits indices 0, 1 and 2 and overwrites a field only when its merge
 * helper returns non-null. setName and setSlot2 write null with flag 0, while setId always writes
 * flag 1.
 */
package unnamed;

/**
 * Three fields: a long id at 0, a string name at 1 and a LoadingDialogState at 2.
 */
public final class KeyValueMessage extends ProtoMessage {
    private static int typeHash = 220603534;

    public KeyValueMessage() {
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
        KeyValueMessage o = (KeyValueMessage) other;
        // The long id uses mergeLong, while the name and the state both go through the generic
        // mergeValue.
        Long r0 = this.mergeLong((Long) o.getField(0), (Long) this.getField(0));
        if (r0 != null) this.setObject(0, 1, r0);
        String r1 = this.mergeValue(o.getField(1), this.getField(1));
        if (r1 != null) this.setObject(1, r1 == null ? 0 : 1, r1);
        LoadingDialogState r2 = this.mergeValue(o.getField(2), this.getField(2));
        if (r2 != null) this.setObject(2, r2 == null ? 0 : 1, r2);
        return this;
    }

    public void setId(long value) {
        this.setLong(0, 1, value);
    }

    public void setSlot2(LoadingDialogState v) {
        this.setObject(2, v == null ? 0 : 1, v);
    }

    public void setName(String v) {
        this.setObject(1, v == null ? 0 : 1, v);
    }
}
