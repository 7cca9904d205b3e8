/*
 * A five-slot message whose constructor registers each slot as unset. mergeFrom merges slots 0, 1
 * and 3 with mergeMessage and slots 2 and 4 with mergeLong. The typed setters put a RequestKind in
 * slot 0, a VisitNavigationSource in slot 1 and a boolean in slot 3. setLong writes any slot the
 * caller names.
 */
package unnamed;

public final class PrimaryMessage extends ProtoMessage {
    private static int typeHash = -709967074;

    public PrimaryMessage() {
        super(-1);

        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
        setCachedField(3, 0, false, null);
        setCachedField(4, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        PrimaryMessage _from = ((PrimaryMessage) _other);
        // Every slot follows the same pattern: merge the other message's value with this one, then
        // store the result only if it is non-null.
        Object merged0 = mergeMessage(_from.getField(0), getField(0));
        if (merged0 != null) {
            setObject(0, (merged0 != null) ? 1 : 0, merged0);
        }
        Object merged1 = mergeMessage(_from.getField(1), getField(1));
        if (merged1 != null) {
            setObject(1, (merged1 != null) ? 1 : 0, merged1);
        }
        // Slots 2 and 4 are cast to Long, so a value of another type there throws
        // ClassCastException.
        Object merged2 = mergeLong((Long) _from.getField(2), (Long) getField(2));
        if (merged2 != null) {
            setObject(2, (merged2 != null) ? 1 : 0, merged2);
        }
        Object merged3 = mergeMessage(_from.getField(3), getField(3));
        if (merged3 != null) {
            setObject(3, (merged3 != null) ? 1 : 0, merged3);
        }
        Object merged4 = mergeLong((Long) _from.getField(4), (Long) getField(4));
        if (merged4 != null) {
            setObject(4, (merged4 != null) ? 1 : 0, merged4);
        }
        return this;
    }

    /**
     * Any index is accepted, and flag 1 is always passed.
     */
    public final void setLong(int field, long v) {
        setLong(field, 1, v);
    }

    public final void setFirst(RequestKind v) {
        // A null value passes flag 0 and a non-null value passes 1.
        setObject(0, (v != null) ? 1 : 0, v);
    }

    public final void setSecond(VisitNavigationSource v) {
        setObject(1, (v != null) ? 1 : 0, v);
    }

    public final void setFlag(boolean v) {
        // Always passes flag 1, whether v is true or false.
        setBool(3, 1, v);
    }
}
