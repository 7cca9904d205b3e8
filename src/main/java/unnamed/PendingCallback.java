/*
 * One queued user-info request with the elapsedRealtime at which it was queued, used for its
 * timeout.
 */
package unnamed;

final class PendingCallback {
	public final UserInfoCallback callback;
	public final long timestamp;

	PendingCallback(UserInfoCallback callback, long timestamp) {
        this.callback = callback;
        this.timestamp = timestamp;
    }
}
