/*
 * A six-slot message whose constructor registers each slot as unset, and mergeFrom combines every
 * slot with mergeMessage. Writes go through a generic boolean setter and a generic int setter that
 * take any slot index, plus setLabel for slot 2. Each setter supplies the presence flag that
 * setObject, setBool or setInt receives along with the value.
 */
package unnamed;

public final class OptionsMessage extends ProtoMessage {
    private static int typeHash = 643861530;

    public OptionsMessage() {
        super(1);

        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
        setCachedField(3, 0, false, null);
        setCachedField(4, 0, false, null);
        setCachedField(5, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        OptionsMessage _from = ((OptionsMessage) _other);
        // All six slots are merged the same way, and a null result from mergeMessage leaves that
        // slot unchanged.
        Object merged0 = mergeMessage(_from.getField(0), getField(0));
        if (merged0 != null) {
            setObject(0, (merged0 != null) ? 1 : 0, merged0);
        }
        Object merged1 = mergeMessage(_from.getField(1), getField(1));
        if (merged1 != null) {
            setObject(1, (merged1 != null) ? 1 : 0, merged1);
        }
        Object merged2 = mergeMessage(_from.getField(2), getField(2));
        if (merged2 != null) {
            setObject(2, (merged2 != null) ? 1 : 0, merged2);
        }
        Object merged3 = mergeMessage(_from.getField(3), getField(3));
        if (merged3 != null) {
            setObject(3, (merged3 != null) ? 1 : 0, merged3);
        }
        Object merged4 = mergeMessage(_from.getField(4), getField(4));
        if (merged4 != null) {
            setObject(4, (merged4 != null) ? 1 : 0, merged4);
        }
        Object merged5 = mergeMessage(_from.getField(5), getField(5));
        if (merged5 != null) {
            setObject(5, (merged5 != null) ? 1 : 0, merged5);
        }
        return this;
    }

    /**
     * Delegates with flag 1 for whichever slot index the caller gives; no check ties the index to
     * a boolean slot.
     */
    public final void setBool(int field, boolean v) {
        setBool(field, 1, v);
    }

    /**
     * Passes flag 1 for any index, so an int write always marks the slot.
     */
    public final void setInt(int field, int v) {
        setInt(field, 1, v);
    }

    /**
     * A null label passes flag 0 and a non-null label passes 1, which is the only null-dependent
     * flag among these setters.
     */
    public final void setLabel(String v) {
        setObject(2, (v != null) ? 1 : 0, v);
    }
}
