package unnamed;

/**
 * Wraps errors with {@link RetryInfo} and delay before resubscribing.
 */
public final class ConfigRetryFunction implements Mapper
{
    private final ConfigLoader loader;

    public ConfigRetryFunction(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object map(Object upstream)
    {
        ConfigLoader loader = this.loader;
        EventStream errors = (EventStream) upstream;
        ExponentialBackoff scheduler = loader.scheduler;
        EventStream attempts = EventStream.counter();
        Combiner<Throwable, Integer, RetryInfo> toRetryInfo = ConfigLoader::toRetryInfo;
        NullChecks.requireNonNull(attempts, "other is null");
        // Each error is zipped with the next counter value into a RetryInfo. RetryDelayFunction
        // then chooses between a delayed retry and failing.
        return EventStream.zip(errors, attempts, toRetryInfo)
                .flatMap(new RetryDelayFunction(loader, scheduler));
    }
}
