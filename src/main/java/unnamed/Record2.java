/*
 * mergeFrom folds another Record2 into this one slot by slot, storing only non-null results: the
 * texts and the status go through mergeValue and the two longs through mergeLong. setText and
 * setNumber take the slot index from the caller, while setStatus always writes slot 2.
 */
package unnamed;

/**
 * Message with five fields: texts at 0 and 1, a DownloadRequestStatus at 2, and longs at 3 and 4. The base is
 * built with 1, unlike the -1 in the sibling messages.
 */
public final class Record2 extends ProtoMessage {
    private static int descriptorHash;

    /**
     * Writes whatever slot index it is given through setLong with 1; for example, setNumber(3,
     * 42L) sets slot 3.
     */
    public final void setNumber(int field, long val) {
        this.setLong(field, 1, val);
    }

    /**
     * Slots 0 and 1 pass 0 for a null text and 1 otherwise. Any other index passes 1 even for
     * null, so setText(4, null) calls setObject(4, 1, null).
     */
    public final void setText(int field, String val) {
        switch (field) {
            case 0:
                this.setObject(field, val != null ? 1 : 0, val);
                break;
            case 1:
                this.setObject(field, val != null ? 1 : 0, val);
                break;
            default:
                this.setObject(field, 1, val);
                break;
        }
    }

    @Override
    protected final int getTypeId() {
        return Record2.descriptorHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        Record2 from = (Record2) other;
        String text = mergeValue(from.getField(0), this.getField(0));
        if (text != null) {
            this.setObject(0, text == null ? 0 : 1, text);
        }

        text = mergeValue(from.getField(1), this.getField(1));
        if (text != null) {
            this.setObject(1, text == null ? 0 : 1, text);
        }

        DownloadRequestStatus status = mergeValue(from.getField(2), this.getField(2));
        if (status != null) {
            this.setObject(2, status == null ? 0 : 1, status);
        }

        // The cast to Long throws ClassCastException if the slot holds another type.
        Long number = mergeLong((Long) from.getField(3), (Long) this.getField(3));
        if (number != null) {
            this.setObject(3, 1, number);
        }

        number = mergeLong((Long) from.getField(4), (Long) this.getField(4));
        if (number != null) {
            this.setObject(4, 1, number);
        }

        return this;
    }

    public final void setStatus(DownloadRequestStatus status) {
        this.setObject(2, status == null ? 0 : 1, status);
    }

    public Record2() {
        super(1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
        this.setCachedField(3, 0, false, null);
        this.setCachedField(4, 0, false, null);
    }

    static {
        Record2.descriptorHash = -1212315930;
    }
}
