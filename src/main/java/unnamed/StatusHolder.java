/*
 * Wraps a single AudioNotificationAction status. setStatus passes 0 to setObject for null and 1
 * otherwise. mergeFrom casts its argument to StatusHolder, merges that status with this one
 * through mergeValue and writes back only a non-null result.
 */
package unnamed;

/**
 * Field indices:
 * 0 Status
 */
public final class StatusHolder extends ProtoMessage {
    public StatusHolder() {
        super(-1);
        setCachedField(0, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        AudioNotificationAction status = mergeValue(((StatusHolder) first).getField(0), getField(0));
        if (status != null) {
            setObject(0, 1, status);
        }
        return this;
    }

    public final void setStatus(AudioNotificationAction status3) {
        setObject(0, status3 == null ? 0 : 1, status3);
    }

    private static int typeHash = -1689692862;
}
