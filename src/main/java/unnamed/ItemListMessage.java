/*
 * A three-slot message: slots 0 and 1 hold Long values, and slot 2 holds a list of Long items.
 * getItems gives a read-only view or null, and getMutableItems returns the list wrapped by
 * observeList. mergeFrom combines the scalar slots with mergeLong and the list with mergeLists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends ProtoMessage {
    private static int messageId18 = 845998380;

    public ItemListMessage() {
        super(1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
    }

    /**
     * Passes the caller's slot number straight to incrementLong, with no range check.
     */
    public final void clearItemAt(int position) {
        this.incrementLong(position);
    }

    public final List<Long> getItems() {
        List<Long> list = (List<Long>) this.getField(2);
        // Returns null when slot 2 was never set. Otherwise it returns an unmodifiable view, so
        // changes must go through getMutableItems.
        return list == null ? null : Collections.unmodifiableList(list);
    }

    public final List<Long> getMutableItems() {
        List<Long> list = (List<Long>) this.getField(2);
        // A non-empty list is wrapped as it is. A null or empty one is replaced by a new ArrayList
        // stored in slot 2, so an existing empty list is dropped from the slot.
        if(list != null && !list.isEmpty()) {
            return this.observeList(2, list);
        }

        ArrayList created = new ArrayList();
        this.setObject(2, 1, created);
        return this.observeList(2, created);
    }

    @Override  // unnamed.ProtoMessage
    protected final int getTypeId() {
        return ItemListMessage.messageId18;
    }

    @Override  // unnamed.ProtoMessage
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        ItemListMessage message = (ItemListMessage)other;
        Long field0 = this.mergeLong(((Long)message.getField(0)), ((Long)this.getField(0)));
        if(field0 != null) {
            this.setObject(0, 1, ((Object)field0));
        }

        Long field1 = this.mergeLong(((Long)message.getField(1)), ((Long)this.getField(1)));
        if(field1 != null) {
            this.setObject(1, 1, ((Object)field1));
        }

        // The list slot uses mergeLists, with the other message's list first.
        List field2 = this.mergeLists(((List)message.getField(2)), ((List)this.getField(2)));
        if(field2 != null) {
            this.setObject(2, field2 == null ? 0 : 1, ((Object)field2));
        }

        return this;
    }
}
