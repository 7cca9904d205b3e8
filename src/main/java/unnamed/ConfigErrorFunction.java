package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Reports errors or sets a delayed completion based on the error type.
 */
public final class ConfigErrorFunction implements Function<Flowable<Throwable>, Publisher<?>>
{
    private final ConfigLoader loader;

    public ConfigErrorFunction(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Publisher<?> apply(Flowable<Throwable> upstream)
    {
        // ConfigErrorRecovery maps each error to either a delay or a re-raised error.
        return upstream.flatMap(new ConfigErrorRecovery(loader));
    }
}
