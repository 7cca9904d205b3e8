/*
 * Callback that PushTaskState uses to hand a newly fetched token and its sender id to the owning
 * provider.
 */
package unnamed;

interface PushTokenReceiver {
    void onToken(String senderId, String token);
}
