package unnamed;

public class LoaderRequest {
    public final HostsConfig feed;
    /**
     * A bit mask assembled by NewsFeedSubscriber from fixed and network-dependent bits.
     */
    public final int flags;
    /** The same hosts and bit mask, under the names some callers use. */
    public final HostsConfig hosts;
    public final int cacheStorage;

    public LoaderRequest(HostsConfig hostsConfig, int flags) {
        this.feed = hostsConfig;
        this.flags = flags;
        this.hosts = hostsConfig;
        this.cacheStorage = flags;
    }
}
