package unnamed;

/**
 * One-field message holding a PromptOutcome (the choice made on an expired download) at index 0,
 * unset and null until assigned.
 */
public final class SingleTarget extends ProtoMessage {
    private static int descriptorHash;

    @Override
    protected final int getTypeId() {
        return SingleTarget.descriptorHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        PromptOutcome item = mergeValue(((SingleTarget) other).getField(0), this.getField(0));
        if (item != null) {
            this.setObject(0, item == null ? 0 : 1, item);
        }

        return this;
    }

    public final void setItem(PromptOutcome item) {
        // Passing null clears the field by marking it absent (0) while storing null.
        this.setObject(0, item == null ? 0 : 1, item);
    }

    public SingleTarget() {
        super(-1);
        this.setCachedField(0, 0, false, null);
    }

    static {
        SingleTarget.descriptorHash = -320168491;
    }
}
