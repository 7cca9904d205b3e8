/*
 * Notified by PinningTrustManager when a server fails both the pin check and the system check.
 */
package unnamed;

public interface PinningFailureCallback {
    void onPinningFailure();
}
