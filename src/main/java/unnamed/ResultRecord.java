package unnamed;

/**
 * The outcome of an update request as the usage report keeps it: field 0 whether it succeeded,
 * field 1 its message and field 2 which request it was (a ResultKind number). All start unset.
 */
public final class ResultRecord extends ProtoMessage {
    private static int typeHash = 926338054;

    public ResultRecord() {
        super(-1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        ResultRecord other = (ResultRecord) _other;
        for (int i = 0; i < 3; i++) {
            Object value = mergeValue(other.getField(i), getField(i));
            if (value != null) {
                setObject(i, 1, value);
            }
        }
        return this;
    }

    public final void set(boolean success) {
        setBool(0, 1, success);
    }

    public final void set(String message) {
        setObject(1, message == null ? 0 : 1, message);
    }

    /**
     * ResultKind keeps its kinds as int constants, so a kind object carries no number: it only
     * marks field 2 present.
     */
    public final void set(ResultKind kind) {
        setObject(2, kind == null ? 0 : 1, null);
    }
}
