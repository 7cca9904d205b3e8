/*
 * Holds four string slots, 0 to 3. copyTo writes this message's set strings into another Labels.
 * mergeFrom folds another Labels into this one through mergeEither, slot by slot.
 */
package unnamed;

public final class Labels extends ProtoMessage {
    private static int layoutId = 1174664297;

    public Labels() {
        super(1);
        setCachedField(0, 0, true, (Object) null);
        setCachedField(1, 0, true, (Object) null);
        setCachedField(2, 0, true, (Object) null);
        setCachedField(3, 0, true, (Object) null);
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    /**
     * Only non-null slots are copied, so a slot that is empty here keeps its old value in target.
     * Target is returned for chaining.
     */
    public final Labels copyTo(Labels target) {
        if (this.getField(0) != null) {
            target.setObject(0, 1, (String) this.getField(0));
        }

        if (this.getField(1) != null) {
            target.setObject(1, 1, (String) this.getField(1));
        }

        if (this.getField(2) != null) {
            target.setObject(2, 1, (String) this.getField(2));
        }

        if (this.getField(3) != null) {
            target.setObject(3, 1, (String) this.getField(3));
        }

        return target;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage_) {
        Labels other = (Labels) protoMessage_;
        // A null result leaves slot 0 unchanged. A non-null result is stored with flag 1, because
        // inside the check the ternary can only yield 1; slots 1 to 3 follow the same steps.
        String text0 = this.mergeEither(other.getField(0), this.getField(0));
        if (text0 != null) {
            this.setObject(0, text0 == null ? 0 : 1, text0);
        }

        String text1 = this.mergeEither(other.getField(1), this.getField(1));
        if (text1 != null) {
            this.setObject(1, text1 == null ? 0 : 1, text1);
        }

        String text2 = this.mergeEither(other.getField(2), this.getField(2));
        if (text2 != null) {
            this.setObject(2, text2 == null ? 0 : 1, text2);
        }

        String text3 = this.mergeEither(other.getField(3), this.getField(3));
        if (text3 != null) {
            this.setObject(3, text3 == null ? 0 : 1, text3);
        }

        return this;
    }
}
