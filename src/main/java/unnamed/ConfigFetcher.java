/*
 * Single source that starts one config request per subscription on the request's executor, handing
 * the response string to a ConfigStringConsumer bound to that subscriber.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.net.Uri;

/**
 * Fetches the ad placement configuration from the backend.
 */
public final class ConfigFetcher implements SingleOnSubscribe<CachedConfig>
{
    private final ConfigLoader loader;

    public ConfigFetcher(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void subscribe(SingleEmitter<CachedConfig> emitter)
    {
        ConfigLoader loader = this.loader;
        ConfigRequest fetcher = loader.fetcher;
        ConfigStringConsumer consumer = new ConfigStringConsumer(loader, emitter);
        // The URL is parsed and rebuilt into a string before the task gets it.
        String url = Uri.parse(fetcher.url).buildUpon().build().toString();
        fetcher.executor.execute(new ConfigRequestTask(fetcher, url, consumer));
    }
}
