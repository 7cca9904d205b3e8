/*
 * Success step of config loading: store the config and re-arm error reporting.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Updates the {@link AdServerConfig} and subscription state.
 */
public final class ConfigSetter implements Consumer
{
    private final ConfigLoader loader;

    public ConfigSetter(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void accept(Object result)
    {
        CachedConfig cached = (CachedConfig) result;
        loader.config = cached.config;
        // Cleared so ConfigErrorRecovery reports the next failure again.
        loader.refreshing = false;
    }
}
