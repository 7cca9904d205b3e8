/*
 * Shared state of the config loading pipeline: the helper classes read its request, backoff,
 * reporter and scheduler, and write config and refreshing.
 */
package unnamed;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Loads an {@link AdServerConfig} from the backend and keeps the last one.
 */
public final class ConfigLoader
{
    public final ConfigSource2 source;
    final ConfigRequest fetcher;
    final ExponentialBackoff scheduler;
    final ErrorHandler errorReporter;
    final Scheduler timeoutScheduler;
    final TimeRange clock;
    /**
     * Last config set by ConfigSetter; ConfigStringConsumer reuses it when the server sends an
     * empty string.
     */
    AdServerConfig config;
    /**
     * True after an error has been reported, until the next success.
     */
    boolean refreshing;

    public ConfigLoader(ConfigSource2 source, ConfigRequest fetcher, ExponentialBackoff scheduler,
                        ErrorHandler errorReporter, Scheduler timeoutScheduler, TimeRange clock) {
        this.source = source;
        this.fetcher = fetcher;
        this.scheduler = scheduler;
        this.errorReporter = errorReporter;
        this.timeoutScheduler = timeoutScheduler;
        this.clock = clock;
    }

    /**
     * 900000 ms, the wait after a JSONException.
     */
    static final long CACHE_DURATION = TimeUnit.MINUTES.toMillis(15);

    /**
     * Pairs an error with its attempt number for the zip in ConfigRetryFunction.
     */
    static final RetryInfo toRetryInfo(Throwable error, int attempt) throws Exception
    {
        return new RetryInfo(error, attempt);
    }
}
