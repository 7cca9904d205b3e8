package unnamed;

/**
 * A message of the stats configuration (list field 17 of Config) that has no fields of its own here.
 */
public final class EnumBoolMessage extends ProtoMessage {
    private static final int typeId = 411908380;

    public EnumBoolMessage() {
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
