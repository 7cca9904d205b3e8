/*
 * Event that carries a NetworkState value to its receivers.
 */
package unnamed;

public class NetworkStateEvent {
    public final NetworkState service;

    public NetworkStateEvent(NetworkState service) {
        this.service = service;
    }
}
