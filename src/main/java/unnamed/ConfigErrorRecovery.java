/*
 * Per-error step of the config error handling: report once, then wait or fail.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.reactivestreams.Publisher;

final class ConfigErrorRecovery implements Function<Throwable, Publisher<?>>
{
    private final ConfigLoader loader;

    ConfigErrorRecovery(ConfigLoader loader) {
        this.loader = loader;
    }

    /**
     * Only the first error while refreshing is false is reported; ConfigSetter clears the flag on
     * success. A JSONException yields a single timer tick after CACHE_DURATION, 15 minutes, on
     * timeoutScheduler; any other error is passed on unchanged.
     */
    @Override
    public final Publisher<?> apply(Throwable error)
    {
        ConfigLoader self = loader;
        if (!self.refreshing) {
            self.errorReporter.onError(error);
            self.refreshing = true;
        }

        return error instanceof JSONException
                ? Flowable.timer(ConfigLoader.CACHE_DURATION,
                TimeUnit.MILLISECONDS,
                self.timeoutScheduler)
                : Flowable.error(error);
    }
}
