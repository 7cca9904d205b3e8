/*
 * A four-slot message whose constructor registers every slot as unset. Slots 0 to 2 are merged as
 * nested messages and slot 3 as a Long. The class exposes only its type id and the merge, with no
 * typed setters.
 */
package unnamed;

public final class ItemMessage2 extends ProtoMessage {
    private static int typeHash = -780506157;

    public ItemMessage2() {
        super(-1);

        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
        setCachedField(3, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        ItemMessage2 _from = ((ItemMessage2) _other);
        // Each slot is merged from the other message into this one and written back only when the
        // helper returns non-null, so a null result leaves the slot untouched.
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
        // Slot 3 alone uses mergeLong, and the cast fails if that slot holds anything other than a
        // Long.
        Object merged3 = mergeLong((Long) _from.getField(3), (Long) getField(3));
        if (merged3 != null) {
            setObject(3, (merged3 != null) ? 1 : 0, merged3);
        }
        return this;
    }
}
