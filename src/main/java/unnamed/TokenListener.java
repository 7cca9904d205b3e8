/*
 * Notified through PushProvider.onToken with each new token for its channel.
 */
package unnamed;

public interface TokenListener {
    void onTokenChanged(String token);
}
