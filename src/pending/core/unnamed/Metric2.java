package unnamed;

/**
 * A metric entry of a Document (list field 12) that has no fields of its own here.
 */
public final class Metric2 extends ProtoMessage {
    private static final int typeId = 1309950562;

    public Metric2() {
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
