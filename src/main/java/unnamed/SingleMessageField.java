package unnamed;

/**
 * A file result of the stats: the category of its page, at 0.
 */
public final class SingleMessageField extends ProtoMessage {
    private static final int typeId = 341721893;

    public SingleMessageField() {
        super(-1);
        setCachedField(0, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        SingleMessageField o = (SingleMessageField) other;
        RendererType v0 = mergeEither(o.getField(0), getField(0));
        if (v0 != null) {
            setObject(0, 1, v0);
        }
        return this;
    }

    public final void setRef(RendererType value) {
        setObject(0, value == null ? 0 : 1, value);
    }
}
