package unnamed;

/**
 * Event posted when a push action needs the network and there is none.
 */
public final class NoNetworkEvent {
}
