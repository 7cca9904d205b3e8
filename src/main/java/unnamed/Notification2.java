/*
 * Holds a notification entry: a NotificationKind, a long count, an AdStyleKind owner and a string
 * label. The object setters pass 0 to setObject for null and 1 otherwise, while setCount takes a
 * primitive and always passes 1. mergeFrom merges the count with mergeLong and the other slots
 * with mergeValue, keeping the current value wherever the result is null.
 */
package unnamed;

/**
 * Field indices:
 * 0 Kind
 * 1 Count
 * 2 Owner
 * 3 Label
 */
public final class Notification2 extends ProtoMessage {
    public Notification2() {
        super(-1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
        setCachedField(3, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        // The cast is unchecked, so a different message type throws ClassCastException before any
        // slot changes.
        Notification2 second = (Notification2) first;
        NotificationKind kind = mergeValue(second.getField(0), getField(0));
        if (kind != null) {
            setObject(0, 1, kind);
        }
        Long count = mergeLong((Long) second.getField(1), (Long) getField(1));
        if (count != null) {
            setObject(1, 1, count);
        }
        AdStyleKind owner = mergeValue(second.getField(2), getField(2));
        if (owner != null) {
            setObject(2, 1, owner);
        }
        String label = mergeValue(second.getField(3), getField(3));
        if (label != null) {
            setObject(3, 1, label);
        }
        return this;
    }

    public final void setOwner(AdStyleKind adStyleKind) {
        setObject(2, adStyleKind == null ? 0 : 1, adStyleKind);
    }

    public final void setKind(NotificationKind notificationKind) {
        setObject(0, notificationKind == null ? 0 : 1, notificationKind);
    }

    public final void setLabel(String str) {
        setObject(3, str == null ? 0 : 1, str);
    }

    public final void setCount(long j) {
        setLong(1, 1, j);
    }

    private static int typeHash = 1208705261;
}
