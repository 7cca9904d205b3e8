/*
 * Holds one placement entry: a SortOrder priority, two AdStyleKind values (source and target), two
 * strings and a long timestamp. The typed object setters each write one slot and pass 0 as
 * setObject's second argument for null, 1 otherwise. setTimestamp takes a primitive and always
 * passes 1. mergeFrom folds another entry in slot by slot and keeps the current value wherever the
 * merge gives null.
 */
package unnamed;

/**
 * Field indices:
 * 0 Priority
 * 1 Source
 * 2 Title
 * 3 Target
 * 4 Body
 * 5 Timestamp
 */
public final class AdPlacementEntry extends ProtoMessage {
    public AdPlacementEntry() {
        super(-1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
        setCachedField(3, 0, true, null);
        setCachedField(4, 0, true, null);
        setCachedField(5, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        // The argument must be an AdPlacementEntry. Timestamp goes through mergeLong, and every other field
        // goes through mergeValue.
        AdPlacementEntry second = (AdPlacementEntry) first;
        // mergeValue is generic here: its result is assigned directly to SortOrder, AdStyleKind
        // and String locals with no cast.
        SortOrder priority = mergeValue(second.getField(0), getField(0));
        if (priority != null) {
            setObject(0, 1, priority);
        }
        AdStyleKind source = mergeValue(second.getField(1), getField(1));
        if (source != null) {
            setObject(1, 1, source);
        }
        String title = mergeValue(second.getField(2), getField(2));
        if (title != null) {
            setObject(2, 1, title);
        }
        AdStyleKind target = mergeValue(second.getField(3), getField(3));
        if (target != null) {
            setObject(3, 1, target);
        }
        String body = mergeValue(second.getField(4), getField(4));
        if (body != null) {
            setObject(4, 1, body);
        }
        Long timestamp = mergeLong((Long) second.getField(5), (Long) getField(5));
        if (timestamp != null) {
            setObject(5, 1, timestamp);
        }
        return this;
    }

    public final void setSource(AdStyleKind adStyleKind) {
        setObject(1, adStyleKind == null ? 0 : 1, adStyleKind);
    }

    public final void setPriority(SortOrder sortOrder) {
        setObject(0, sortOrder == null ? 0 : 1, sortOrder);
    }

    /**
     * Writes a string slot chosen by index. Indices 2 and 4 pass 0 for null and 1 otherwise, while
     * the default branch always passes 1, even for a null string.
     */
    public final void setText(int k, String str) {
        switch (k) {
            case 2:
                setObject(k, str == null ? 0 : 1, str);
                return;
            case 4:
                setObject(k, str == null ? 0 : 1, str);
                return;
            default:
                setObject(k, 1, str);
        }
    }

    public final void setTarget(AdStyleKind adStyleKind) {
        setObject(3, adStyleKind == null ? 0 : 1, adStyleKind);
    }

    /**
     * Takes a primitive long, so there is no null case and the marker is always 1.
     */
    public final void setTimestamp(long j) {
        setLong(5, 1, j);
    }

    private static int typeHash = 1368466295;
}
