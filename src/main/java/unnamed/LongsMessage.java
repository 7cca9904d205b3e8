/*
 * Holds four slots: slots 0 to 2 hold single Long values and slot 3 holds a list of Long, all
 * registered as unset by the constructor. mergeFrom combines another LongsMessage slot by slot.
 * getLongs and getMutableLongs give read-only and observed writable access to slot 3.
 * ValueSink.forLongs3 uses this class by calling clearField on slots 0 to 2 and appending through
 * getMutableLongs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongsMessage extends ProtoMessage {
    private static int typeHash = 2035451844;

    public LongsMessage() {
        super(1);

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
        LongsMessage _from = ((LongsMessage) _other);
        // A slot is written back only when the merge helper returns non-null.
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
        // The list slot is merged with mergeLists, not mergeLong.
        Object merged3 = mergeLists((List<Long>) _from.getField(3), (List<Long>) getField(3));
        if (merged3 != null) {
            setObject(3, (merged3 != null) ? 1 : 0, merged3);
        }
        return this;
    }

    public final void clearField(int field) {
        // Any index is passed on to incrementLong unchecked.
        incrementLong(field);
    }

    public final List<Long> getLongs() {
        List<Long> view;
        view = (List<Long>) getField(3);
        // Returns null if slot 3 is unset; otherwise it returns a read-only view, so callers must
        // use getMutableLongs to change the list.
        view = (view != null) ? (Collections.<Long>unmodifiableList(view)) : null;
        return view;
    }

    public final List<Long> getMutableLongs() {
        List<Long> view;
        view = (List<Long>) getField(3);
        // A missing list and an empty list are both replaced by a new ArrayList, which is stored
        // in slot 3 before observeList wraps it.
        if(view == null || view.isEmpty()) {
            List<Long> data = new ArrayList<Long>();
            setObject(3, 1, data);
            view = observeList(3, data);
        } else {
            view = observeList(3, view);
        }
        return view;
    }
}
