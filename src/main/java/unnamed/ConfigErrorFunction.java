package unnamed;

/**
 * Reports errors or sets a delayed completion based on the error type.
 */
public final class ConfigErrorFunction implements Mapper
{
    private final ConfigLoader loader;

    public ConfigErrorFunction(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object map(Object upstream)
    {
        // ConfigErrorRecovery maps each error to either a delay or a re-raised error.
        return ((EventStream<?>)upstream)
                .flatMap(new ConfigErrorRecovery(loader));
    }
}
