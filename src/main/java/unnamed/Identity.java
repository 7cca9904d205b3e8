/*
 * Holds five name strings at indices 0 to 4: first, middle, last, nickname and one further string.
 * copyTo copies every non-null slot into the target and returns it. mergeFrom merges each slot
 * with mergeEither, passing the other message's value first, and keeps the current value when the
 * result is null. setField writes one slot chosen by index.
 */
package unnamed;

/**
 * Field indices:
 * 0 First
 * 1 Middle
 * 2 Last
 * 3 Nickname
 * 4 LinkedIn
 */
public final class Identity extends ProtoMessage {
    /**
     * Every slot is registered with a null initial value and true as the third argument.
     */
    public Identity() {
        super(1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
        setCachedField(3, 0, true, null);
        setCachedField(4, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    /**
     * Only non-null slots are copied, so a null here never clears the target. For example, with
     * only first and last set, just slots 0 and 2 of other change.
     */
    public final Identity copyTo(Identity other) {
        if (getField(0) != null) {
            other.setObject(0, 1, (String) getField(0));
        }
        if (getField(1) != null) {
            other.setObject(1, 1, (String) getField(1));
        }
        if (getField(2) != null) {
            other.setObject(2, 1, (String) getField(2));
        }
        if (getField(3) != null) {
            other.setObject(3, 1, (String) getField(3));
        }
        if (getField(4) != null) {
            other.setObject(4, 1, (String) getField(4));
        }
        return other;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        // The cast is unchecked, so a non-Identity argument throws ClassCastException before any
        // slot is touched.
        Identity second = (Identity) first;
        String firstName = mergeEither(second.getField(0), getField(0));
        if (firstName != null) {
            setObject(0, firstName == null ? 0 : 1, firstName);
        }
        String middleName = mergeEither(second.getField(1), getField(1));
        if (middleName != null) {
            setObject(1, middleName == null ? 0 : 1, middleName);
        }
        String lastName = mergeEither(second.getField(2), getField(2));
        if (lastName != null) {
            setObject(2, lastName == null ? 0 : 1, lastName);
        }
        String nickname = mergeEither(second.getField(3), getField(3));
        if (nickname != null) {
            setObject(3, nickname == null ? 0 : 1, nickname);
        }
        String linkedIn = mergeEither(second.getField(4), getField(4));
        if (linkedIn != null) {
            setObject(4, linkedIn == null ? 0 : 1, linkedIn);
        }
        return this;
    }

    /**
     * Indices 0 to 4 pass 0 for a null string and 1 otherwise. The default branch, reached for any
     * other index, always passes 1.
     */
    public final void setField(int k, String str) {
        switch (k) {
            case 0:
                setObject(k, str == null ? 0 : 1, str);
                return;
            case 1:
                setObject(k, str == null ? 0 : 1, str);
                return;
            case 2:
                setObject(k, str == null ? 0 : 1, str);
                return;
            case 3:
                setObject(k, str == null ? 0 : 1, str);
                return;
            case 4:
                setObject(k, str == null ? 0 : 1, str);
                return;
            default:
                setObject(k, 1, str);
        }
    }

    private static int typeHash = 1263614380;
}
