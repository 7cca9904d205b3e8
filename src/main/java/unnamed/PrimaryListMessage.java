/*
 * Wraps a single list of PrimaryMessage in slot 0. mergeFrom combines another instance's list with
 * this one via mergeLists. setItems replaces the list. getItems returns a read-only view or null.
 * getMutableItems guarantees a stored, observed list that the caller can add to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PrimaryListMessage extends ProtoMessage {
    private static int typeHash = 1214972125;

    public PrimaryListMessage() {
        super(-1);

        setCachedField(0, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        PrimaryListMessage _from = ((PrimaryListMessage) _other);
        // The list is written back only when mergeLists returns non-null.
        Object merged0 = mergeLists((List<PrimaryMessage>) _from.getField(0), (List<PrimaryMessage>) getField(0));
        if (merged0 != null) {
            setObject(0, (merged0 != null) ? 1 : 0, merged0);
        }
        return this;
    }

    public final void setItems(List<PrimaryMessage> v) {
        // Passes the given list with flag 1 even when it is null.
        setObject(0, 1, v);
    }

    public final List<PrimaryMessage> getItems() {
        List<PrimaryMessage> view;
        view = (List<PrimaryMessage>) getField(0);
        // The result is null when slot 0 was never set, so callers must check before iterating.
        view = (view != null) ? (Collections.<PrimaryMessage>unmodifiableList(view)) : null;
        return view;
    }

    public final List<PrimaryMessage> getMutableItems() {
        List<PrimaryMessage> view;
        view = (List<PrimaryMessage>) getField(0);
        // An empty list is swapped for a fresh ArrayList, just like a missing one; that new list
        // is stored in slot 0 before observeList is applied.
        if(view == null || view.isEmpty()) {
            List<PrimaryMessage> data = new ArrayList<PrimaryMessage>();
            setObject(0, 1, data);
            view = observeList(0, data);
        } else {
            view = observeList(0, view);
        }
        return view;
    }
}
