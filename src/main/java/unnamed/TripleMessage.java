/*
 * A message of three nested ItemListMessage slots, 0 to 2. Each getter stores an empty
 * ItemListMessage the first time its slot is read empty. mergeFrom merges each slot through
 * mergeMessage and writes back only non-null results.
 */
package unnamed;

public final class TripleMessage extends ProtoMessage {
    private static int messageId17;

    static {
        TripleMessage.messageId17 = -2071490635;
    }

    public TripleMessage() {
        super(1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
    }

    /**
     * On first read, stores a new ItemListMessage in slot 0, then returns what getField reads back
     * after the write rather than the local reference.
     */
    public final ItemListMessage getFirstItem() {
        ItemListMessage item = (ItemListMessage)this.getField(0);
        if(item == null) {
            item = new ItemListMessage();
            this.setObject(0, 1, item);
            item = (ItemListMessage)this.getField(0);
        }

        return item;
    }

    /**
     * Works the same way for slot 1.
     */
    public final ItemListMessage getSecondItem() {
        ItemListMessage item = (ItemListMessage)this.getField(1);
        if(item == null) {
            item = new ItemListMessage();
            this.setObject(1, 1, item);
            item = (ItemListMessage)this.getField(1);
        }

        return item;
    }

    /**
     * Works the same way for slot 2.
     */
    public final ItemListMessage getThirdItem() {
        ItemListMessage item = (ItemListMessage)this.getField(2);
        if(item == null) {
            item = new ItemListMessage();
            this.setObject(2, 1, item);
            item = (ItemListMessage)this.getField(2);
        }

        return item;
    }

    @Override  // unnamed.ProtoMessage
    protected final int getTypeId() {
        return TripleMessage.messageId17;
    }

    @Override  // unnamed.ProtoMessage
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // Merging a message of another class throws ClassCastException at this cast.
        TripleMessage triple = (TripleMessage)other;
        // Each slot is merged with the other message's value first, and a null result leaves the
        // slot as it was.
        ItemListMessage firstItem = (ItemListMessage)this.mergeMessage(((ProtoMessage)triple.getField(0)), ((ProtoMessage)this.getField(0)));
        if(firstItem != null) {
            this.setObject(0, firstItem == null ? 0 : 1, firstItem);
        }

        ItemListMessage secondItem = (ItemListMessage)this.mergeMessage(((ProtoMessage)triple.getField(1)), ((ProtoMessage)this.getField(1)));
        if(secondItem != null) {
            this.setObject(1, secondItem == null ? 0 : 1, secondItem);
        }

        ItemListMessage thirdItem = (ItemListMessage)this.mergeMessage(((ProtoMessage)triple.getField(2)), ((ProtoMessage)this.getField(2)));
        if(thirdItem != null) {
            this.setObject(2, thirdItem != null ? 1 : 0, thirdItem);
        }

        return this;
    }
}
