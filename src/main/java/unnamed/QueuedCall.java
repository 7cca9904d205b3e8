/*
 * One deferred FavoritesBridge delivery: either a payload with kind PAYLOAD, or a byte array with
 * SAVED_PAGE or UPDATE.
 */
package unnamed;

final class QueuedCall {
    public final SavedPagesPayload payload;
    public final int kind;
    public final byte[] bytes;

    QueuedCall(final SavedPagesPayload payload) {
        this.kind = CallKind.PAYLOAD;
        this.payload = payload;
        this.bytes = null;
    }

    /**
     * Leaves payload null; on replay, kind chooses which listener method receives the bytes.
     */
    QueuedCall(final int kind, final byte[] bytes) {
        this.kind = kind;
        this.payload = null;
        this.bytes = bytes;
    }
}
