/*
 * A seven-slot message, all slots registered as unset by the constructor. Slots 0, 1, 2 and 4 are
 * merged with mergeMessage, slots 3 and 6 with mergeLong, and slot 5 holds an Integer list merged
 * with mergeLists. The setters write single slots and choose the presence flag. getNumbers gives
 * read-only access to slot 5.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SessionStatsMessage extends ProtoMessage {
    private static int typeHash = -1573563856;

    public SessionStatsMessage() {
        super(-1);

        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
        setCachedField(3, 0, false, null);
        setCachedField(4, 0, false, null);
        setCachedField(5, 0, false, null);
        setCachedField(6, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        SessionStatsMessage _from = ((SessionStatsMessage) _other);
        // Each merged value is written back only when it is non-null, so a null result keeps this
        // message's slot as it was.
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
        Object merged3 = mergeLong((Long) _from.getField(3), (Long) getField(3));
        if (merged3 != null) {
            setObject(3, (merged3 != null) ? 1 : 0, merged3);
        }
        Object merged4 = mergeMessage(_from.getField(4), getField(4));
        if (merged4 != null) {
            setObject(4, (merged4 != null) ? 1 : 0, merged4);
        }
        // Slot 5 is a list and uses mergeLists, and its elements are cast to Integer, not Long.
        Object merged5 = mergeLists((List<Integer>) _from.getField(5), (List<Integer>) getField(5));
        if (merged5 != null) {
            setObject(5, (merged5 != null) ? 1 : 0, merged5);
        }
        Object merged6 = mergeLong((Long) _from.getField(6), (Long) getField(6));
        if (merged6 != null) {
            setObject(6, (merged6 != null) ? 1 : 0, merged6);
        }
        return this;
    }

    public final void setLong(int field, long v) {
        // Writes a long into whatever slot index is given, always with flag 1.
        setLong(field, 1, v);
    }

    public final void setString(int field, String v) {
        // For slots 0, 1 and 4 a null string passes flag 0. Every other index passes 1 even for
        // null, so setString(3, null) stores null with flag 1.
        switch (field) {
            case 0:
                setObject(field, (v != null) ? 1 : 0, v);
                break;
            case 1:
                setObject(field, (v != null) ? 1 : 0, v);
                break;
            case 4:
                setObject(field, (v != null) ? 1 : 0, v);
                break;
            default:
                setObject(field, 1, v);
                break;
        }
    }

    public final void setNumbers(List<Integer> v) {
        // Passes the list to slot 5 with flag 1 whether or not it is null.
        setObject(5, 1, v);
    }

    public final void setEnabled(boolean v) {
        // Stores the boolean in slot 2, always with flag 1.
        setBool(2, 1, v);
    }

    public final List<Integer> getNumbers() {
        List<Integer> view;
        view = (List<Integer>) getField(5);
        // Returns null when slot 5 is unset; otherwise it returns an unmodifiable view of the
        // stored list.
        view = (view != null) ? (Collections.<Integer>unmodifiableList(view)) : null;
        return view;
    }
}
