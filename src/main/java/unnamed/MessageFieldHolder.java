package unnamed;

/**
 * A label entry of a Document (list field 7) that has no fields of its own here.
 */
public final class MessageFieldHolder extends ProtoMessage {
    private static final int typeId = 381780609;

    public MessageFieldHolder() {
        super(-1);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        return this;
    }
}
