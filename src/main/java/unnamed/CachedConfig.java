package unnamed;

/**
 * Tuple wrapping an AdServerConfig and its number of opportunities.
 */
public final class CachedConfig
{
    public final AdServerConfig config;
    public final int opportunities;

    /**
     * The opportunities count is 0 for configs freshly fetched by ConfigStringConsumer.
     */
    public CachedConfig(AdServerConfig config, int opportunities) {
        this.config = config;
        this.opportunities = opportunities;
    }
}
