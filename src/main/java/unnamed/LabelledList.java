/*
 * A three-slot message: slot 0 holds a String, slot 1 a list read as Long items, and slot 2 a
 * Boolean. mergeFrom merges the String and Boolean slots through mergeValue and the list through
 * mergeLists. getNames returns a read-only view or null, and setEnabled writes slot 2.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class LabelledList extends ProtoMessage {
    private static int messageId19;

    static {
        LabelledList.messageId19 = -1273154604;
    }

    public LabelledList() {
        super(1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
    }

    /**
     * Returns null when slot 1 is unset, otherwise an unmodifiable view of the stored list.
     */
    public final List<Long> getNames() {
        List<Long> list = (List<Long>) this.getField(1);
        return list == null ? null : Collections.unmodifiableList(list);
    }

    @Override  // unnamed.ProtoMessage
    protected final int getTypeId() {
        return LabelledList.messageId19;
    }

    @Override  // unnamed.ProtoMessage
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        LabelledList message = (LabelledList)other;
        String field0 = this.mergeValue(message.getField(0), this.getField(0));
        if(field0 != null) {
            this.setObject(0, field0 == null ? 0 : 1, field0);
        }

        List field1 = this.mergeLists(((List)message.getField(1)), ((List)this.getField(1)));
        if(field1 != null) {
            this.setObject(1, field1 != null ? 1 : 0, ((Object)field1));
        }

        Boolean field2 = this.mergeValue(message.getField(2), this.getField(2));
        if(field2 != null) {
            this.setObject(2, 1, ((Object)field2));
        }

        return this;
    }

    /**
     * Writes slot 2 with flag 1 for both true and false.
     */
    public final void setEnabled(boolean value) {
        this.setBool(2, 1, value);
    }
}
