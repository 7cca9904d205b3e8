package unnamed;

/**
 * A message of the stats configuration (list field 16 of Config) that has no fields of its own here.
 */
public final class HandleFieldMessage extends ProtoMessage {
    private static final int typeId = 1010271371;

    public HandleFieldMessage() {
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
