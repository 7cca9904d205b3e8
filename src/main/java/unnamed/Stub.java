package unnamed;

/**
 * A message of the stats configuration (list field 26 of Config) that has no fields of its own here.
 */
public final class Stub extends ProtoMessage {
    private static final int typeId = 3035634;

    public Stub() {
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
