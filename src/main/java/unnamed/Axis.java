package unnamed;

/**
 * A trending failure of the stats events: the reason, a string at 0.
 */
public final class Axis extends ProtoMessage {
    private static final int typeId = 3530655;

    public Axis() {
        super(-1);
        setCachedField(0, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        Axis o = (Axis) other;
        String v0 = mergeEither(o.getField(0), getField(0));
        if (v0 != null) {
            setObject(0, 1, v0);
        }
        return this;
    }

    public final void setLabel(String value) {
        setObject(0, value == null ? 0 : 1, value);
    }
}
