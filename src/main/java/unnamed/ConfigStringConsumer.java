/*
 * Turns a fetched config string into the result or error of one Single subscription.
 */
package unnamed;

import io.reactivex.SingleEmitter;

import org.json.JSONException;

final class ConfigStringConsumer implements ValueConsumer
{
    private final ConfigLoader loader;
    private final SingleEmitter<CachedConfig> emitter;

    ConfigStringConsumer(ConfigLoader loader, SingleEmitter<CachedConfig> emitter) {
        this.loader = loader;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object item)
    {
        ConfigLoader self = loader;
        SingleEmitter<CachedConfig> emitter = this.emitter;
        String result = (String) item;

        try {
            // A disposed subscriber gets nothing, and the isDisposed check before onError keeps
            // errors from going to a subscriber that is gone.
            if (emitter.isDisposed()) return;

            // A null string becomes MissingConfigException, which RetryDelayFunction retries with
            // backoff.
            if (result == null) throw new MissingConfigException();

            AdServerConfig newConfig;
            // An empty string keeps the last config, or fails the same way when there is none yet.
            if (result.equals("")) {
                if (self.config == null) throw new MissingConfigException();
                newConfig = self.config;
            } else {
                // The clock's start time becomes the config's creation time; a parse failure
                // throws JSONException, which ConfigErrorRecovery delays by 15 minutes.
                newConfig = AdConfigParser.parseConfig(result, self.clock.getStartTime());
            }

            emitter.onSuccess(new CachedConfig(newConfig, 0));
        } catch (JSONException | MissingConfigException e) {
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
