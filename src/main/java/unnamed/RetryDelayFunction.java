/*
 * Per-error step of config retries: back off on a missing config, fail otherwise.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

final class RetryDelayFunction implements Function<RetryInfo, Publisher<?>>
{
    private final ConfigLoader loader;
    private final ExponentialBackoff scheduler;

    RetryDelayFunction(ConfigLoader loader, ExponentialBackoff scheduler) {
        this.loader = loader;
        this.scheduler = scheduler;
    }

    @Override
    public final Publisher<?> apply(RetryInfo info)
    {
        ConfigLoader self = loader;
        ExponentialBackoff scheduler = this.scheduler;
        // A MissingConfigException waits delayForAttempt(attempt) ms on timeoutScheduler and then
        // emits once; any other error, including JSONException, passes on as an error.
        return info.error instanceof MissingConfigException
                ? Flowable.timer(scheduler.delayForAttempt(info.attempt),
                TimeUnit.MILLISECONDS,
                self.timeoutScheduler)
                : Flowable.error(info.error);
    }
}
