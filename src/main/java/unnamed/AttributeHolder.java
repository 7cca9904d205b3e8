package unnamed;

/**
 * A ProtoMessage whose subclasses merge with one another of their own kind: mergeFrom of a
 * ProtoMessage hands the other message to mergeFrom(AttributeHolder).
 */
public abstract class AttributeHolder extends ProtoMessage {
    protected AttributeHolder(int messageId) {
        super(messageId);
    }

    public abstract AttributeHolder mergeFrom(AttributeHolder other);

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        return mergeFrom((AttributeHolder) other);
    }
}
