/*
 * Holds a float in slot 0 and ints in slots 1 and 2. Each slot is written with flag -1 instead of
 * the 0 or 1 flags that the other messages use. prepareWrite calls requireField on all three
 * slots.
 */
package unnamed;

public final class Scores extends ProtoMessage {
    private static int layoutId = 2077297900;

    public Scores() {
        super(1);
        // Unlike the other messages, each slot is registered with a default value, 0f or 0, rather
        // than null.
        setCachedField(0, -1, true, 0f);
        setCachedField(1, -1, true, 0);
        setCachedField(2, -1, true, 0);
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    public final Scores copyTo(Scores target) {
        if (this.getField(0) != null) {
            target.setObject(0, -1, (Float) this.getField(0));
        }

        if (this.getField(1) != null) {
            target.setObject(1, -1, (Integer) this.getField(1));
        }

        if (this.getField(2) != null) {
            target.setObject(2, -1, (Integer) this.getField(2));
        }

        return target;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage value) {
        Scores other = (Scores) value;

        Float score = this.mergeEither(other.getField(0), this.getField(0));
        if (score != null) {
            this.setObject(0, -1, score);
        }

        Integer count1 = this.mergeEither(other.getField(1), this.getField(1));
        if (count1 != null) {
            this.setObject(1, -1, count1);
        }

        Integer count2 = this.mergeEither(other.getField(2), this.getField(2));
        if (count2 != null) {
            this.setObject(2, -1, count2);
        }

        return this;
    }

    public final void setScore(float value) {
        // Builds the FieldValue directly, with byte 4 and slot 0's cached entry, instead of going
        // through setObject.
        super.putField(0, new FieldValue((byte)4, -1, value, this.cachedFields.get(0)));
    }

    /**
     * Slots 1 and 2 get flag -1 like the rest of this class; any other index falls through to flag
     * 1.
     */
    public final void setIndexed(int byteOffset, int value) {
        switch (byteOffset) {
            case 1:
            case 2:
                this.setObject(byteOffset, -1, value);
                break;
            default:
                this.setObject(byteOffset, 1, value);
        }

    }

    @Override
    protected final void prepareWrite() {
        this.requireField(0);
        this.requireField(1);
        this.requireField(2);
    }
}
