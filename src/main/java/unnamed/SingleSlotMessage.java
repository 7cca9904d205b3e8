package unnamed;

/**
 * One-field message; field 0 holds a FacebookBarButton value and starts unset through the cached-field setup
 * in the constructor.
 */
public final class SingleSlotMessage extends ProtoMessage {
    private static int typeHash = -1493840899;

    public SingleSlotMessage() {
        super(-1);
        this.setCachedField(0, 0, false, null);
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        SingleSlotMessage o = (SingleSlotMessage) other;
        // The other message's value is passed first; whether it wins over this one is decided in
        // mergeValue.
        FacebookBarButton r0 = this.mergeValue(o.getField(0), this.getField(0));
        if (r0 != null) this.setObject(0, r0 == null ? 0 : 1, r0);
        return this;
    }

    public void setSlot0(FacebookBarButton v) {
        this.setObject(0, v == null ? 0 : 1, v);
    }
}
