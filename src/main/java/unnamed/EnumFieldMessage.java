package unnamed;

/**
 * A language choice of the stats UI events: the language, at 0.
 */
public final class EnumFieldMessage extends ProtoMessage {
    private static final int typeId = 1308270418;

    public EnumFieldMessage() {
        super(-1);
        setCachedField(0, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        EnumFieldMessage o = (EnumFieldMessage) other;
        ProtoEnumFour v0 = mergeEither(o.getField(0), getField(0));
        if (v0 != null) {
            setObject(0, 1, v0);
        }
        return this;
    }

    public final void setValue(ProtoEnumFour value) {
        setObject(0, value == null ? 0 : 1, value);
    }
}
