/*
 * Holds three Boolean slots, 0 to 2, and two String slots, 3 and 4. copyTo and mergeFrom treat all
 * five slots alike and write only non-null values. setFlag and setText each write the one slot the
 * caller chooses.
 */
package unnamed;

public final class Toggles extends ProtoMessage {
    private static int layoutId = -1388962835;

    public Toggles() {
        super(1);
        setCachedField(0, 0, true, (Object) null);
        setCachedField(1, 0, true, (Object) null);
        setCachedField(2, 0, true, (Object) null);
        setCachedField(3, 0, true, (Object) null);
        setCachedField(4, 0, true, (Object) null);
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    /**
     * Empty slots are skipped, so target keeps its own values there; target is returned.
     */
    public final Toggles copyTo(Toggles target) {
        if (this.getField(0) != null) {
            target.setObject(0, 1, (Boolean) this.getField(0));
        }

        if (this.getField(1) != null) {
            target.setObject(1, 1, (Boolean) this.getField(1));
        }

        if (this.getField(2) != null) {
            target.setObject(2, 1, (Boolean) this.getField(2));
        }

        if (this.getField(3) != null) {
            target.setObject(3, 1, (String) this.getField(3));
        }

        if (this.getField(4) != null) {
            target.setObject(4, 1, (String) this.getField(4));
        }

        return target;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage value) {
        Toggles other = (Toggles) value;

        // Boolean results are stored with flag 1 directly. The string slots below use a ternary
        // that can only give 1 within the same null check.
        Boolean flag0 = this.mergeEither(other.getField(0), this.getField(0));
        if (flag0 != null) {
            this.setObject(0, 1, flag0);
        }

        Boolean flag1 = this.mergeEither(other.getField(1), this.getField(1));
        if (flag1 != null) {
            this.setObject(1, 1, flag1);
        }

        Boolean flag2 = this.mergeEither(other.getField(2), this.getField(2));
        if (flag2 != null) {
            this.setObject(2, 1, flag2);
        }

        String text3 = this.mergeEither(other.getField(3), this.getField(3));
        if (text3 != null) {
            this.setObject(3, text3 == null ? 0 : 1, text3);
        }

        String text4 = this.mergeEither(other.getField(4), this.getField(4));
        if (text4 != null) {
            this.setObject(4, text4 == null ? 0 : 1, text4);
        }

        return this;
    }

    /**
     * Slots 3 and 4 store flag 0 for null and 1 otherwise. Any other index stores flag 1, even for
     * null, and nothing checks that the index is a string slot.
     */
    public final void setText(int byteOffset, String value) {
        switch(byteOffset) {
            case 3:
                this.setObject(byteOffset, value != null ? 1 : 0, value);
                break;
            case 4:
                this.setObject(byteOffset, value != null ? 1 : 0, value);
                break;
            default:
                this.setObject(byteOffset, 1, value);
        }

    }

    /**
     * Writes the boolean to any index with flag 1; the Boolean slots are 0 to 2.
     */
    public final void setFlag(int byteOffset, boolean value) {
        this.setObject(byteOffset, 1, value);
    }
}
