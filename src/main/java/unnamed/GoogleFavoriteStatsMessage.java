/*
 * A three-slot message of Long values. mergeFrom merges each slot through mergeLong, with the
 * other message's value first, and a slot whose merged result is null keeps its current value.
 */
package unnamed;

public final class GoogleFavoriteStatsMessage extends ProtoMessage {
    private static int messageId16;

    static {
        GoogleFavoriteStatsMessage.messageId16 = 1965721413;
    }

    public GoogleFavoriteStatsMessage() {
        super(1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
    }

    /**
     * Passes only slot 0 to incrementLong; slots 1 and 2 are not touched.
     */
    public final void clearValues() {
        this.incrementLong(0);
    }

    @Override  // unnamed.ProtoMessage
    protected final int getTypeId() {
        return GoogleFavoriteStatsMessage.messageId16;
    }

    @Override  // unnamed.ProtoMessage
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // Merging a message of another class throws ClassCastException at this cast.
        GoogleFavoriteStatsMessage range = (GoogleFavoriteStatsMessage)other;
        Long field0 = this.mergeLong(((Long)range.getField(0)), ((Long)this.getField(0)));
        if(field0 != null) {
            this.setObject(0, 1, ((Object)field0));
        }

        Long field1 = this.mergeLong(((Long)range.getField(1)), ((Long)this.getField(1)));
        if(field1 != null) {
            this.setObject(1, 1, ((Object)field1));
        }

        Long field2 = this.mergeLong(((Long)range.getField(2)), ((Long)this.getField(2)));
        if(field2 != null) {
            this.setObject(2, 1, ((Object)field2));
        }

        return this;
    }
}
