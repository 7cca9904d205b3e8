/*
 * A three-slot message of nested messages: slot 0 holds a GoogleFavoriteStatsMessage, slot 1 an
 * IdMessage and slot 2 a TripleMessage. mergeFrom merges each slot through mergeMessage.
 * getThirdPart creates slot 2 on first read, while the first two getters return whatever the slot
 * holds, including null.
 */
package unnamed;

public final class ContainerMessage extends ProtoMessage {
    /**
     * Type identifier returned by getTypeId.
     */
    private static int messageId14 = 174195240;

    public ContainerMessage() {
        super(1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return ContainerMessage.messageId14;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        ContainerMessage message = (ContainerMessage) other;
        // Each slot is merged with the other message's value first, and is written back only when
        // the result is non-null.
        GoogleFavoriteStatsMessage firstPart = (GoogleFavoriteStatsMessage) this.mergeMessage((ProtoMessage) message.getField(0), (ProtoMessage) this.getField(0));
        if(firstPart != null) {
            this.setObject(0, firstPart == null ? 0 : 1, firstPart);
        }

        IdMessage secondPart = (IdMessage) this.mergeMessage((ProtoMessage) message.getField(1), (ProtoMessage) this.getField(1));
        if(secondPart != null) {
            this.setObject(1, secondPart == null ? 0 : 1, secondPart);
        }

        TripleMessage thirdPart = (TripleMessage) this.mergeMessage((ProtoMessage) message.getField(2), (ProtoMessage) this.getField(2));
        if(thirdPart != null) {
            this.setObject(2, thirdPart != null ? 1 : 0, thirdPart);
        }

        return this;
    }

    public final void setSecondPart(IdMessage value) {
        this.setObject(1, 1, value);
    }

    public final void setFirstPart(GoogleFavoriteStatsMessage value) {
        this.setObject(0, 1, value);
    }

    public final GoogleFavoriteStatsMessage getFirstPart() {
        return (GoogleFavoriteStatsMessage) this.getField(0);
    }

    public final IdMessage getSecondPart() {
        return (IdMessage) this.getField(1);
    }

    /**
     * On first read, stores a new empty TripleMessage in slot 2, then returns the object read back
     * from the slot rather than the local reference.
     */
    public final TripleMessage getThirdPart() {
        TripleMessage part = (TripleMessage) this.getField(2);
        if(part == null) {
            part = new TripleMessage();
            this.setObject(2, 1, part);
            part = (TripleMessage) this.getField(2);
        }

        return part;
    }
}
