/*
 * Two long slots, merged one by one through mergeLong, with only non-null results stored.
 * clearField does nothing but pass its argument on to incrementLong, the same call that
 * Samples.increment makes.
 */
package unnamed;

public final class NewsCountersMessage extends ProtoMessage {
    private static int layoutId = 2040011205;

    public NewsCountersMessage() {
        super(1);
        setCachedField(0, 0, false, (Object) null);
        setCachedField(1, 0, false, (Object) null);
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage value) {
        NewsCountersMessage other = (NewsCountersMessage) value;
        // Slot 0 merges first, then slot 1; a null merge result leaves that slot as it was.
        Long first = this.mergeLong((Long) other.getField(0), (Long) this.getField(0));
        if (first != null) {
            this.setObject(0, 1, first);
        }

        Long second = this.mergeLong((Long) other.getField(1), (Long) this.getField(1));
        if (second != null) {
            this.setObject(1, 1, second);
        }

        return this;
    }

    public final void clearField(int byteOffset) {
        this.incrementLong(byteOffset);
    }
}
