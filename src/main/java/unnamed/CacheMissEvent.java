package unnamed;

/**
 * Posted when an ad space found no ad in the ad cache, with the config in force, the time and
 * whether the device was online (offline misses are counted apart).
 */
public final class CacheMissEvent {
    public final AdServerConfig config;
    public final AdSpace space;
    public final long timeMs;
    public final boolean online;

    public CacheMissEvent(AdServerConfig config, AdSpace space, long timeMs, boolean online) {
        this.config = config;
        this.space = space;
        this.timeMs = timeMs;
        this.online = online;
    }
}
