package unnamed;

/**
 * Two-slot message. Slot 0 holds a FacebookLoadStep and slot 1 holds a long timestamp.
 */
public final class FacebookLoadStat extends ProtoMessage {
    private static int layoutId = -365487466;

    public FacebookLoadStat() {
        super(-1);
        setCachedField(0, 0, false, (Object) null);
        setCachedField(1, 0, false, (Object) null);
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage value) {
        FacebookLoadStat other = (FacebookLoadStat) value;

        FacebookLoadStep status6 = this.mergeValue(other.getField(0), this.getField(0));
        if (status6 != null) {
            this.setObject(0, status6 == null ? 0 : 1, status6);
        }

        Long timestamp = this.mergeLong((Long) other.getField(1), (Long) this.getField(1));
        if (timestamp != null) {
            this.setObject(1, 1, timestamp);
        }

        return this;
    }

    public final void setTimestamp(long value) {
        this.setObject(1, 1, value);
    }

    /**
     * Despite its name, this sets the FacebookLoadStep in slot 0. Passing null marks the slot absent.
     */
    public final void setMode(FacebookLoadStep value) {
        this.setObject(0, value == null ? 0 : 1, value);
    }
}
