/*
 * Five-field message: Longs at 0 and 4, a Boolean at 1 and Strings at 2 and 3. The class is not
 * final but each of its methods is, so a subclass cannot change how fields are merged, written or
 * read. Values are written by setLongValue, setString and setFlag, and getText reads back index 2.
 */
package unnamed;

public class NamedValueMessage extends ProtoMessage {
    private static int typeHash = 748888551;

    public NamedValueMessage() {
        super(-1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
        this.setCachedField(3, 0, false, null);
        this.setCachedField(4, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        NamedValueMessage o = (NamedValueMessage) other;
        Long r0 = this.mergeLong((Long) o.getField(0), (Long) this.getField(0));
        if (r0 != null) this.setObject(0, 1, r0);
        Boolean r1 = this.mergeValue(o.getField(1), this.getField(1));
        if (r1 != null) this.setObject(1, 1, r1);
        String r2 = this.mergeValue(o.getField(2), this.getField(2));
        if (r2 != null) this.setObject(2, r2 == null ? 0 : 1, r2);
        String r3 = this.mergeValue(o.getField(3), this.getField(3));
        if (r3 != null) this.setObject(3, r3 == null ? 0 : 1, r3);
        Long r4 = this.mergeLong((Long) o.getField(4), (Long) this.getField(4));
        if (r4 != null) this.setObject(4, 1, r4);
        return this;
    }

    public final void setLongValue(int index, long value) {
        // Any index is accepted, but only 0 and 4 are Long fields, and mergeFrom casts those to
        // Long.
        this.setLong(index, 1, value);
    }

    public final void setString(int index, String value) {
        // Only the String indices 2 and 3 turn a null into flag 0. Every other index is written
        // with flag 1, even for a null value.
        switch (index) {
            case 2:
                this.setObject(index, value != null ? 1 : 0, value);
                break;
            case 3:
                this.setObject(index, value != null ? 1 : 0, value);
                break;
            default:
                this.setObject(index, 1, value);
                break;
        }
    }

    public final void setFlag(boolean value) {
        this.setBool(1, 1, value);
    }

    public final String getText() {
        // The cast throws ClassCastException if index 2 holds something other than a String.
        return (String) this.getField(2);
    }
}
