package unnamed;

/**
 * The server's limit for one ad provider: how many of its requests may run at once.
 */
public final class SpaceConfig {
    public final AdProvider space;
    /** The most requests to the provider that may run at once. */
    public final int priority;

    public SpaceConfig(AdProvider space, int priority) {
        this.space = space;
        this.priority = priority;
    }
}
