/*
 * Holds three Boolean slots, 0 to 2, on a ProtoMessage. setFlag writes one slot by index, copyTo
 * pushes the set slots into another Flags, and mergeFrom folds another Flags into this one.
 */
package unnamed;

public final class Flags extends ProtoMessage {
    private static int hash = 495869715;

    public Flags() {
        super(1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return hash;
    }

    /**
     * Copies only the slots that are non-null here, so unset slots leave the target's values in
     * place. Returns the target, not this.
     */
    public final Flags copyTo(final Flags target) {
        if (getField(0) != null) {
            target.setObject(0, 1, (Boolean) getField(0));
        }
        if (getField(1) != null) {
            target.setObject(1, 1, (Boolean) getField(1));
        }
        if (getField(2) != null) {
            target.setObject(2, 1, (Boolean) getField(2));
        }
        return target;
    }

    @Override
    public final ProtoMessage mergeFrom(final ProtoMessage m) {
        final Flags other = (Flags) m;
        // Each of the three booleans is merged separately. A null from mergeObject leaves that
        // field as it was.
        final Boolean flag0 = mergeObject(other.getField(0), getField(0));
        if (flag0 != null) {
            setObject(0, 1, flag0);
        }
        final Boolean flag1 = mergeObject(other.getField(1), getField(1));
        if (flag1 != null) {
            setObject(1, 1, flag1);
        }
        final Boolean flag2 = mergeObject(other.getField(2), getField(2));
        if (flag2 != null) {
            setObject(2, 1, flag2);
        }
        return this;
    }

    /**
     * The index goes straight to setBool; only slots 0 to 2 are registered in the constructor.
     */
    public final void setFlag(final int index, final boolean value) {
        setBool(index, 1, value);
    }
}
