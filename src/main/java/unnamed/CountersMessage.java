/*
 * Holds five slots: slots 0 to 3 hold single Long values and slot 4 holds a list of Long, and the
 * constructor registers each slot as unset. mergeFrom folds another CountersMessage into this one
 * slot by slot. getLongs gives read-only access to slot 4 and getMutableLongs gives writable,
 * observed access to it. ValueSink.forLongs4 drives this class by calling clearField on fixed
 * slots and appending values through getMutableLongs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CountersMessage extends ProtoMessage {
    private static int typeHash = -1840533937;

    public CountersMessage() {
        super(1);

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
        // The cast throws ClassCastException if the argument is another message type.
        CountersMessage _from = ((CountersMessage) _other);
        Object merged0 = mergeLong((Long) _from.getField(0), (Long) getField(0));
        // A null merge result leaves the slot as it was, and inside this branch the flag passed to
        // setObject is always 1.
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
        Object merged3 = mergeLong((Long) _from.getField(3), (Long) getField(3));
        if (merged3 != null) {
            setObject(3, (merged3 != null) ? 1 : 0, merged3);
        }
        // Slot 4 is combined with mergeLists rather than mergeLong because it holds a list.
        Object merged4 = mergeLists((List<Long>) _from.getField(4), (List<Long>) getField(4));
        if (merged4 != null) {
            setObject(4, (merged4 != null) ? 1 : 0, merged4);
        }
        return this;
    }

    public final void clearField(int field) {
        // Passes the slot index straight to incrementLong, and no range check is made here.
        incrementLong(field);
    }

    public final List<Long> getLongs() {
        List<Long> view;
        view = (List<Long>) getField(4);
        // Returns null when slot 4 was never set; otherwise it returns a read-only view over the
        // stored list.
        view = (view != null) ? (Collections.<Long>unmodifiableList(view)) : null;
        return view;
    }

    public final List<Long> getMutableLongs() {
        List<Long> view;
        view = (List<Long>) getField(4);
        // An empty stored list is replaced by a fresh ArrayList, the same as a missing one, and
        // the new list is stored in slot 4 before observeList is applied to it.
        if(view == null || view.isEmpty()) {
            List<Long> data = new ArrayList<Long>();
            setObject(4, 1, data);
            view = observeList(4, data);
        } else {
            view = observeList(4, view);
        }
        return view;
    }
}
