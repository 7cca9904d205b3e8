/*
 * Six-field message registered in the constructor and filled either by setFlag and setSlot2 or by
 * mergeFrom from another FlagsMessage. mergeFrom walks indices 0 to 5 in order, passing the other
 * message's value before this one's to mergeValue. It stores only non-null results, so a field for
 * which the helper returns null keeps its current value.
 */
package unnamed;

/**
 * Six fields: indices 0, 1, 3, 4 and 5 are booleans and index 2 holds a PromptOutcome value.
 */
public final class FlagsMessage extends ProtoMessage {
    private static int typeHash = -1818241451;

    public FlagsMessage() {
        super(-1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
        this.setCachedField(3, 0, false, null);
        this.setCachedField(4, 0, false, null);
        this.setCachedField(5, 0, false, null);
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        // The cast throws ClassCastException when other is not a FlagsMessage.
        FlagsMessage o = (FlagsMessage) other;
        Boolean r0 = this.mergeValue(o.getField(0), this.getField(0));
        if (r0 != null) this.setObject(0, 1, r0);
        Boolean r1 = this.mergeValue(o.getField(1), this.getField(1));
        if (r1 != null) this.setObject(1, 1, r1);
        PromptOutcome r2 = this.mergeValue(o.getField(2), this.getField(2));
        if (r2 != null) this.setObject(2, r2 == null ? 0 : 1, r2);
        Boolean r3 = this.mergeValue(o.getField(3), this.getField(3));
        if (r3 != null) this.setObject(3, 1, r3);
        Boolean r4 = this.mergeValue(o.getField(4), this.getField(4));
        if (r4 != null) this.setObject(4, 1, r4);
        Boolean r5 = this.mergeValue(o.getField(5), this.getField(5));
        if (r5 != null) this.setObject(5, 1, r5);
        return this;
    }

    /**
     * Intended for the Boolean indices 0, 1, 3, 4 and 5; index 2 holds a PromptOutcome and takes
     * setSlot2 instead.
     */
    public void setFlag(int index, boolean value) {
        // No index check is made, and setBool is called with flag 1 for whatever index is given.
        this.setBool(index, 1, value);
    }

    public void setSlot2(PromptOutcome v) {
        // A null outcome is written with flag 0 and a non-null one with flag 1.
        this.setObject(2, v == null ? 0 : 1, v);
    }
}
