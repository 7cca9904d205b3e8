package unnamed;

/**
 * Told by a ConnectivityChecker what its captive portal probes found.
 */
public interface ConnectivityCallback {
    /** Asks for the network state to be built and published anew. */
    void requestRefresh();

    /** True once a probe found a captive portal, false once a probe got through. */
    void onProbeStateChanged(boolean enabled);
}
