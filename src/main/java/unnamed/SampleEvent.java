package unnamed;

/**
 * A sample for the stats report, filed under its scope and key: when, its quality and whether the sampled thing is on. Posted on the bus; the stats handler records it.
 */
public final class SampleEvent {
    public final String scope;
    public final String key;
    public final long time;
    public final Quality type;
    public final boolean enabled;

    public SampleEvent(String scope, String key, long time, Quality type, boolean enabled) {
        this.scope = scope;
        this.key = key;
        this.time = time;
        this.type = type;
        this.enabled = enabled;
    }
}
