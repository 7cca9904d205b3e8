package unnamed;

/**
 * When links of a page are fetched ahead, as the "prefetch_policy" setting keeps it: always,
 * never, on an unmetered Wi-Fi, on any Wi-Fi, while no network is there (queued), on any network,
 * or on a mobile network.
 */
public enum PrefetchPolicy {
    ALWAYS,
    NEVER,
    UNMETERED_WIFI,
    WIFI,
    NETWORK_UNAVAILABLE,
    NETWORK_AVAILABLE,
    MOBILE_NETWORK
}
