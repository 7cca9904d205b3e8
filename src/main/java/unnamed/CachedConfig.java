package unnamed;

/**
 * Tuple wrapping an AdPlacement3 and its number of opportunities.
 */
public final class CachedConfig
{
    public final AdPlacement3 config;
    public final int opportunities;

    /**
     * The opportunities count is 0 for configs freshly fetched by ConfigStringConsumer.
     */
    public CachedConfig(AdPlacement3 config, int opportunities) {
        this.config = config;
        this.opportunities = opportunities;
    }
}
