/*
 * Holds twelve nested message slots: slot 0 an Int64ListMessage, slot 1 a Timestamps, then
 * LongsMessage and CountersMessage in turn, so even slots 2 to 10 hold LongsMessage and odd slots
 * 3 to 11 hold CountersMessage. The constructor registers each slot as empty. mergeFrom folds
 * another Document2 into this one slot by slot. Each getter reads its slot and, when it is empty,
 * first fills it with a fresh instance. All state lives in the inherited slots, so the getters and
 * mergeFrom see each other's writes.
 */
package unnamed;

public final class Document2 extends ProtoMessage {
    /**
     * getTypeId returns this number as it stands; nothing here derives it.
     */
    private static int layoutId = -34489850;

    public Document2() {
        super(1);
        // Slots 0 to 11 are registered here with identical arguments, one call for each slot that
        // mergeFrom and the getters use.
        setCachedField(0, 0, false, (Object)null);
        setCachedField(1, 0, false, (Object)null);
        setCachedField(2, 0, false, (Object)null);
        setCachedField(3, 0, false, (Object)null);
        setCachedField(4, 0, false, (Object)null);
        setCachedField(5, 0, false, (Object)null);
        setCachedField(6, 0, false, (Object)null);
        setCachedField(7, 0, false, (Object)null);
        setCachedField(8, 0, false, (Object)null);
        setCachedField(9, 0, false, (Object)null);
        setCachedField(10, 0, false, (Object)null);
        setCachedField(11, 0, false, (Object)null);
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage_) {
        // The cast throws ClassCastException for any other message type, and a null argument fails
        // at the first getField call with NullPointerException.
        Document2 abstractMessage_ = (Document2)protoMessage_;
        // The other message's slot is passed first and this one's second. A null result skips the
        // store below, so the slot keeps its current content.
        Int64ListMessage message0 = (Int64ListMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(0), (ProtoMessage)this.getField(0));
        if (message0 != null) {
            // Inside the null check the ternary can only yield 1, so every stored merge result
            // carries flag 1.
            this.setObject(0, message0 == null ? 0 : 1, message0);
        }

        // Slots 1 to 11 repeat the same read, merge and store steps, each cast to the class that
        // its getter creates.
        Timestamps message1 = (Timestamps)mergeMessage((ProtoMessage)abstractMessage_.getField(1), (ProtoMessage)this.getField(1));
        if (message1 != null) {
            this.setObject(1, message1 == null ? 0 : 1, message1);
        }

        LongsMessage message2 = (LongsMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(2), (ProtoMessage)this.getField(2));
        if (message2 != null) {
            this.setObject(2, message2 == null ? 0 : 1, message2);
        }

        CountersMessage message3 = (CountersMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(3), (ProtoMessage)this.getField(3));
        if (message3 != null) {
            this.setObject(3, message3 == null ? 0 : 1, message3);
        }

        LongsMessage message4 = (LongsMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(4), (ProtoMessage)this.getField(4));
        if (message4 != null) {
            this.setObject(4, message4 == null ? 0 : 1, message4);
        }

        CountersMessage message5 = (CountersMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(5), (ProtoMessage)this.getField(5));
        if (message5 != null) {
            this.setObject(5, message5 == null ? 0 : 1, message5);
        }

        LongsMessage message6 = (LongsMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(6), (ProtoMessage)this.getField(6));
        if (message6 != null) {
            this.setObject(6, message6 == null ? 0 : 1, message6);
        }

        CountersMessage message7 = (CountersMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(7), (ProtoMessage)this.getField(7));
        if (message7 != null) {
            this.setObject(7, message7 == null ? 0 : 1, message7);
        }

        LongsMessage message8 = (LongsMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(8), (ProtoMessage)this.getField(8));
        if (message8 != null) {
            this.setObject(8, message8 == null ? 0 : 1, message8);
        }

        CountersMessage message9 = (CountersMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(9), (ProtoMessage)this.getField(9));
        if (message9 != null) {
            this.setObject(9, message9 == null ? 0 : 1, message9);
        }

        LongsMessage message10 = (LongsMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(10), (ProtoMessage)this.getField(10));
        if (message10 != null) {
            this.setObject(10, message10 == null ? 0 : 1, message10);
        }

        CountersMessage message11 = (CountersMessage)mergeMessage((ProtoMessage)abstractMessage_.getField(11), (ProtoMessage)this.getField(11));
        if (message11 != null) {
            this.setObject(11, message11 == null ? 0 : 1, message11);
        }

        // Returning this lets a caller chain further calls on the merged message.
        return this;
    }

    /**
     * Reading an empty slot writes to it: a new Int64ListMessage is stored with flag 1, so calling
     * a getter changes the message, and a later mergeFrom merges into that instance.
     */
    public final Int64ListMessage getHeader() {
        Int64ListMessage message = (Int64ListMessage)this.getField(0);
        if (message == null) {
            // The new instance goes in through setObject and is not returned directly. The slot is
            // then read again, so the caller gets whatever getField yields for the stored value.
            this.setObject(0, 1, new Int64ListMessage());
            message = (Int64ListMessage)this.getField(0);
        }

        return message;
    }

    /**
     * Same create-on-empty step as getHeader, for the Timestamps in slot 1.
     */
    public final Timestamps getBody() {
        Timestamps message = (Timestamps)this.getField(1);
        if (message == null) {
            this.setObject(1, 1, new Timestamps());
            message = (Timestamps)this.getField(1);
        }

        return message;
    }

    /**
     * Slots 2, 4, 6, 8 and 10 are each filled on first read with a new LongsMessage; this getter
     * covers slot 2.
     */
    public final LongsMessage getFooter() {
        LongsMessage message = (LongsMessage)this.getField(2);
        if (message == null) {
            this.setObject(2, 1, new LongsMessage());
            message = (LongsMessage)this.getField(2);
        }

        return message;
    }

    /**
     * Slots 3, 5, 7, 9 and 11 are each filled on first read with a new CountersMessage; this
     * getter covers slot 3.
     */
    public final CountersMessage getTrailer() {
        CountersMessage message = (CountersMessage)this.getField(3);
        if (message == null) {
            this.setObject(3, 1, new CountersMessage());
            message = (CountersMessage)this.getField(3);
        }

        return message;
    }

    public final LongsMessage getMeta() {
        LongsMessage message = (LongsMessage)this.getField(4);
        if (message == null) {
            this.setObject(4, 1, new LongsMessage());
            message = (LongsMessage)this.getField(4);
        }

        return message;
    }

    public final CountersMessage getIndex() {
        CountersMessage message = (CountersMessage)this.getField(5);
        if (message == null) {
            this.setObject(5, 1, new CountersMessage());
            message = (CountersMessage)this.getField(5);
        }

        return message;
    }

    /**
     * Slot 6, LongsMessage, created when empty.
     */
    public final LongsMessage getTail() {
        LongsMessage message = (LongsMessage)this.getField(6);
        if (message == null) {
            this.setObject(6, 1, new LongsMessage());
            message = (LongsMessage)this.getField(6);
        }

        return message;
    }

    /**
     * Slot 7, CountersMessage, created when empty.
     */
    public final CountersMessage getAnchor() {
        CountersMessage message = (CountersMessage)this.getField(7);
        if (message == null) {
            this.setObject(7, 1, new CountersMessage());
            message = (CountersMessage)this.getField(7);
        }

        return message;
    }

    public final LongsMessage getRoot() {
        LongsMessage message = (LongsMessage)this.getField(8);
        if (message == null) {
            this.setObject(8, 1, new LongsMessage());
            message = (LongsMessage)this.getField(8);
        }

        return message;
    }

    public final CountersMessage getLeaf() {
        CountersMessage message = (CountersMessage)this.getField(9);
        if (message == null) {
            this.setObject(9, 1, new CountersMessage());
            message = (CountersMessage)this.getField(9);
        }

        return message;
    }

    public final LongsMessage getCursor() {
        LongsMessage message = (LongsMessage)this.getField(10);
        if (message == null) {
            this.setObject(10, 1, new LongsMessage());
            message = (LongsMessage)this.getField(10);
        }

        return message;
    }

    /**
     * Slot 11 is the highest slot the constructor registers.
     */
    public final CountersMessage getSentinel() {
        CountersMessage message = (CountersMessage)this.getField(11);
        if (message == null) {
            this.setObject(11, 1, new CountersMessage());
            message = (CountersMessage)this.getField(11);
        }

        return message;
    }
}
