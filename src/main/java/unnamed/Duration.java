/*
 * Holds a single long seconds value. mergeFrom casts its argument to Duration, merges that value
 * with this one through mergeLong and writes back only a non-null result.
 */
package unnamed;

/**
 * Field indices:
 * 0 Seconds
 */
public final class Duration extends ProtoMessage {
    public Duration() {
        super(-1);
        setCachedField(0, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        Long seconds = mergeLong((Long) ((Duration) first).getField(0), (Long) getField(0));
        if (seconds != null) {
            setObject(0, 1, seconds);
        }
        return this;
    }

    private static int typeHash = -1225893690;
}
