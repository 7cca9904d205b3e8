/*
 * Holds three Long slots registered as unset by the constructor. mergeFrom folds another instance
 * in slot by slot with mergeLong and writes back only non-null results. clearField passes any slot
 * index to incrementLong.
 */
package unnamed;

public final class TimestampsMessage extends ProtoMessage {
    private static int typeHash = -1115073891;

    public TimestampsMessage() {
        super(1);

        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        TimestampsMessage _from = ((TimestampsMessage) _other);
        Object merged0 = mergeLong((Long) _from.getField(0), (Long) getField(0));
        if (merged0 != null) {
            setObject(0, (merged0 != null) ? 1 : 0, merged0);
        }
        Object merged1 = mergeLong((Long) _from.getField(1), (Long) getField(1));
        if (merged1 != null) {
            setObject(1, (merged1 != null) ? 1 : 0, merged1);
        }
        Object merged2 = mergeLong((Long) _from.getField(2), (Long) getField(2));
        if (merged2 != null) {
            setObject(2, (merged2 != null) ? 1 : 0, merged2);
        }
        return this;
    }

    public final void clearField(int field) {
        // No range check is made, so the index goes to incrementLong as given.
        incrementLong(field);
    }
}
