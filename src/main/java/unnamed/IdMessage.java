/*
 * A single-slot message holding one Long in slot 0. mergeFrom merges that slot through mergeLong,
 * and clearValue passes slot 0 to incrementLong.
 */
package unnamed;

public final class IdMessage extends ProtoMessage {
    private static int messageId15;

    static {
        IdMessage.messageId15 = 735111682;
    }

    public IdMessage() {
        super(1);
        this.setCachedField(0, 0, false, null);
    }

    public final void clearValue() {
        this.incrementLong(0);
    }

    @Override  // unnamed.ProtoMessage
    protected final int getTypeId() {
        return IdMessage.messageId15;
    }

    @Override  // unnamed.ProtoMessage
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // The inline cast throws ClassCastException for a non-IdMessage argument before anything
        // is written.
        Long field0 = this.mergeLong(((Long)((IdMessage)other).getField(0)), ((Long)this.getField(0)));
        if(field0 != null) {
            this.setObject(0, 1, ((Object)field0));
        }

        return this;
    }
}
