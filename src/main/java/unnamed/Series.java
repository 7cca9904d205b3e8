/*
 * A message of four repeated long fields at indices 0 to 3, each seeded with an empty list.
 * mergeFrom combines each list with the matching list of another Series through mergeLists. The
 * plain getters hand out read-only views, while getPrimaryLazy returns field 0 through
 * getMutableList. prepareWrite passes all four indices to requireField.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Series extends ProtoMessage {
    private static int typeId;

    static {
        typeId = -44416020;
    }

    public Series() {
        // This message passes 1 to the base constructor, as TaggedItem does, where the scalar
        // messages pass -1.
        super(1);
        // Collections.emptyList() returns an immutable shared list, so this seed cannot be added
        // to in place. getPrimaryLazy swaps it out before handing out field 0.
        setCachedField(0, -1, false, Collections.emptyList());
        setCachedField(1, -1, false, Collections.emptyList());
        setCachedField(2, -1, false, Collections.emptyList());
        setCachedField(3, -1, false, Collections.emptyList());
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        Series seriesRhs = (Series) protoMessage;
        List<Long> primary = mergeLists((List) seriesRhs.getField(0), (List) getField(0));
        if (primary != null) {
            // Lists are stored with marker -1, the same marker used by the constructor and
            // getPrimaryLazy.
            setObject(0, -1, primary);
        }
        List<Long> secondary = mergeLists((List) seriesRhs.getField(1), (List) getField(1));
        if (secondary != null) {
            setObject(1, -1, secondary);
        }
        List<Long> tertiary = mergeLists((List) seriesRhs.getField(2), (List) getField(2));
        if (tertiary != null) {
            setObject(2, -1, tertiary);
        }
        List<Long> quaternary = mergeLists((List) seriesRhs.getField(3), (List) getField(3));
        if (quaternary != null) {
            setObject(3, -1, quaternary);
        }
        return this;
    }

    public final List<Long> getPrimary() {
        List<Long> list = (List) getField(0);
        // The view reflects later changes to the stored list but throws
        // UnsupportedOperationException on any write. A null field comes back as null.
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    // An absent or empty list is first replaced by a fresh ArrayList before it is handed out.
    public final List<Long> getPrimaryLazy() {
        List<Long> raw = (List) getField(0);
        List<Long> view = null;
        // A non-empty list is passed on as stored, so contents added by mergeFrom or earlier calls
        // are kept.
        if (raw != null && !raw.isEmpty()) {
            view = getMutableList(0, raw);
        } else {
            // Without this swap, a fresh message would hand getMutableList the immutable seed from
            // the constructor. The new ArrayList is stored in field 0 before getMutableList is
            // called.
            raw = new ArrayList<>();
            setObject(0, -1, raw);
            view = getMutableList(0, raw);
        }
        return view;
    }

    public final List<Long> getSecondary() {
        List<Long> list = (List) getField(1);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    public final List<Long> getTertiary() {
        List<Long> list = (List) getField(2);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    public final List<Long> getQuaternary() {
        List<Long> list = (List) getField(3);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    @Override
    protected final void prepareWrite() {
        // Every index from 0 to 3 goes through requireField, so no list field is exempt.
        requireField(0);
        requireField(1);
        requireField(2);
        requireField(3);
    }
}
