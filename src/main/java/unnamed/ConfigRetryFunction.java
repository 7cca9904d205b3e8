/*
 * Retry handler that numbers each error of a stream and lets RetryDelayFunction choose a delay or
 * fail.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Wraps errors with {@link RetryInfo} and delay before resubscribing.
 */
public final class ConfigRetryFunction implements Function<Flowable<Throwable>, Publisher<?>>
{
    private final ConfigLoader loader;

    public ConfigRetryFunction(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Publisher<?> apply(Flowable<Throwable> errors)
    {
        ConfigLoader loader = this.loader;
        ExponentialBackoff scheduler = loader.scheduler;
        // Attempts are counted from 1.
        Flowable<Integer> attempts = Flowable.range(1, Integer.MAX_VALUE);
        BiFunction<Throwable, Integer, RetryInfo> toRetryInfo = ConfigLoader::toRetryInfo;
        // zip pairs the nth error with n, so the third failure asks the backoff for attempt 3; the
        // count never resets within one error stream.
        return Flowable.zip(errors, attempts, toRetryInfo)
                .flatMap(new RetryDelayFunction(loader, scheduler));
    }
}
