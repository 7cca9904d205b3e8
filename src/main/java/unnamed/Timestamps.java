/*
 * Holds two long timestamps, started and updated, plus a list of longs as history. mergeFrom
 * merges the longs with mergeLong and the list with mergeLists, passing the other message's value
 * first and writing back only results that are not null. History is read through getTimestamps, a
 * read-only view that is null when unset. It is changed through getMutableTimestamps, which first
 * installs a fresh ArrayList when the list is missing or empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Field indices:
 * 0 Started
 * 1 Updated
 * 2 History
 */
public final class Timestamps extends ProtoMessage {
    public Timestamps() {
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
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        // The cast is unchecked, so a non-Timestamps argument throws ClassCastException before any
        // slot changes.
        Timestamps second = (Timestamps) first;
        Long started = mergeLong((Long) second.getField(0), (Long) getField(0));
        if (started != null) {
            setObject(0, 1, started);
        }
        Long updated = mergeLong((Long) second.getField(1), (Long) getField(1));
        if (updated != null) {
            setObject(1, 1, updated);
        }
        List history = mergeLists((List) second.getField(2), (List) getField(2));
        if (history != null) {
            setObject(2, 1, history);
        }
        return this;
    }

    public final void removeTimestamp(int i) {
        incrementLong(i);
    }

    /**
     * The list is wrapped with Collections.unmodifiableList, so add or set through the view throws
     * UnsupportedOperationException. Returns null when slot 2 was never set.
     */
    public final List<Long> getTimestamps() {
        List history = (List) getField(2);
        return history != null ? Collections.unmodifiableList(history) : null;
    }

    // A missing or empty list is replaced by a fresh one before it is handed out.
    public final List<Long> getMutableTimestamps() {
        List history = (List) getField(2);
        List result;
        if (history != null && !history.isEmpty()) {
            result = mutableList(2, history);
        } else {
            ArrayList created = new ArrayList<>();
            setObject(2, 1, created);
            result = mutableList(2, created);
        }
        return result;
    }

    private static int typeHash = -768106735;
}
