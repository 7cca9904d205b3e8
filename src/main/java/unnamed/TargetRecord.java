package unnamed;

/**
 * A change made on a file from the downloads list: field 0 the ChangeKind, field 1 its tier and
 * field 2 the range of a clean-up (both set only for CHANGE_4). All fields start unset.
 */
public final class TargetRecord extends ProtoMessage {
    private static int typeHash = -1203567741;

    public TargetRecord() {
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
        TargetRecord other = (TargetRecord) _other;
        ChangeKind kind = mergeValue((ChangeKind) other.getField(0), (ChangeKind) getField(0));
        if (kind != null) {
            setObject(0, 1, kind);
        }
        StorageCleanupOutcome count = mergeValue((StorageCleanupOutcome) other.getField(1), (StorageCleanupOutcome) getField(1));
        if (count != null) {
            setObject(1, 1, count);
        }
        RangeMessage range = mergeMessage((ProtoMessage) other.getField(2), (ProtoMessage) getField(2));
        if (range != null) {
            setObject(2, 1, range);
        }
        return this;
    }

    public final void setKind(ChangeKind kind) {
        setObject(0, kind == null ? 0 : 1, kind);
    }

    public final void setCount(StorageCleanupOutcome count) {
        setObject(1, count == null ? 0 : 1, count);
    }

    public final void setRange(RangeMessage range) {
        setObject(2, range == null ? 0 : 1, range);
    }
}
