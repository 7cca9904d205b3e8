package unnamed;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

final class ConfigErrorRecovery implements Mapper
{
    private final ConfigLoader loader;

    ConfigErrorRecovery(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object map(Object item)
    {
        ConfigLoader self = loader;
        Throwable error = (Throwable) item;
        // Only the first error of a failure run is reported.
        if (!self.refreshing) {
            self.errorReporter.onError(error);
            self.refreshing = true;
        }

        // A JSONException waits CACHE_DURATION before resubscribing, while other errors propagate.
        return error instanceof JSONException
                ? EventStream.timer(ConfigLoader.CACHE_DURATION,
                TimeUnit.MILLISECONDS,
                self.timeoutScheduler)
                : EventStream.error(error);
    }
}
