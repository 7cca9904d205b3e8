/*
 * Message of three fields: Longs at 0 and 1 and a list of Longs at 2. Unlike the other messages
 * here, it passes 1 rather than -1 to the base constructor. getValues gives a read-only view of
 * the list, while getOrCreateValues makes sure a list is stored and returns the result of
 * observeList for that list.
 */
package unnamed;

public final class Int64ListMessage extends ProtoMessage {
    private static int typeHash = 369847008;

    public Int64ListMessage() {
        super(1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        Int64ListMessage o = (Int64ListMessage) other;
        Long r0 = this.mergeLong((Long) o.getField(0), (Long) this.getField(0));
        if (r0 != null) this.setObject(0, 1, r0);
        Long r1 = this.mergeLong((Long) o.getField(1), (Long) this.getField(1));
        if (r1 != null) this.setObject(1, 1, r1);
        java.util.List<Long> r2 = this.mergeLists((java.util.List<Long>) o.getField(2), (java.util.List<Long>) this.getField(2));
        if (r2 != null) this.setObject(2, r2 == null ? 0 : 1, r2);
        return this;
    }

    public void clearIndex(int index) {
        // Passes the given index straight to incrementLong.
        this.incrementLong(index);
    }

    public java.util.List<Long> getValues() {
        java.util.List<Long> v = (java.util.List<Long>) this.getField(2);
        // The result is an unmodifiable view over the stored list, or null when getField(2)
        // returns null.
        return v != null ? java.util.Collections.unmodifiableList(v) : null;
    }

    public java.util.List<Long> getOrCreateValues() {
        java.util.List<Long> v = (java.util.List<Long>) this.getField(2);
        // отсутствующий или пустой список заменяется новым
        if (v == null || v.isEmpty()) {
            // The new list is stored at index 2 before it is passed to observeList, so the list
            // that is returned is the one held in the field.
            java.util.List<Long> newList = new java.util.ArrayList<Long>();
            this.setObject(2, 1, newList);
            return this.observeList(2, newList);
        }
        return this.observeList(2, v);
    }
}
