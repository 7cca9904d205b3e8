package unnamed;

/**
 * Progress through a guide: field 0 the level, field 1 the value reached. Both start unset.
 */
public final class SecondMessage extends ProtoMessage {
    private static int typeHash = 577045370;

    public SecondMessage() {
        super(-1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        SecondMessage other = (SecondMessage) _other;
        Long level = mergeValue((Long) other.getField(0), (Long) getField(0));
        if (level != null) {
            setObject(0, 1, level);
        }
        Long value = mergeValue((Long) other.getField(1), (Long) getField(1));
        if (value != null) {
            setObject(1, 1, value);
        }
        return this;
    }

    public final void setLevel(int level) {
        setLong(0, 1, level);
    }

    public final void setValue(int value) {
        setLong(1, 1, value);
    }
}
