package unnamed;

public class LoaderRequest {
    public final HostsConfig feed;
    /**
     * A bit mask assembled by NewsFeedSubscriber from fixed and network-dependent bits.
     */
    public final int flags;

    public LoaderRequest(HostsConfig hostsConfig, int flags) {
        this.feed = hostsConfig;
        this.flags = flags;
    }
}
