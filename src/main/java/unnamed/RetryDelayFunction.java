package unnamed;

import java.util.concurrent.TimeUnit;

final class RetryDelayFunction implements Mapper
{
    private final ConfigLoader loader;
    private final ExponentialBackoff scheduler;

    RetryDelayFunction(ConfigLoader loader, ExponentialBackoff scheduler) {
        this.loader = loader;
        this.scheduler = scheduler;
    }

    @Override
    public final Object map(Object item)
    {
        ConfigLoader self = loader;
        ExponentialBackoff scheduler = this.scheduler;
        RetryInfo info = (RetryInfo) item;
        // Only MissingConfigException is retried, after delayForAttempt(attempt) ms on
        // timeoutScheduler. Any other error is re-emitted and stops the retries.
        return info.error instanceof MissingConfigException
                ? EventStream.timer(scheduler.delayForAttempt(info.attempt),
                TimeUnit.MILLISECONDS,
                self.timeoutScheduler)
                : EventStream.error(info.error);
    }
}
