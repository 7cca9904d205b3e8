/*
 * Consumer that stores a config in SharedPreferences together with its creation time and
 * opportunity count.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.content.SharedPreferences;

/**
 * Caches the ad config in shared preferences.
 */
final class ConfigCacheWriter implements Consumer
{
    private final ConfigCache cache;
    private final AdServerConfig config;
    private final long createdAt;
    private final int opportunities;

    ConfigCacheWriter(ConfigCache cache, AdServerConfig config, long createdAt, int opportunities) {
        this.cache = cache;
        this.config = config;
        this.createdAt = createdAt;
        this.opportunities = opportunities;
    }

    /**
     * Writes version 1, the only version readConfig accepts, and the config's name string under
     * the config key, which readConfig parses back; apply() updates memory at once and writes to
     * disk in the background.
     */
    @Override
    public final void accept(Object prefs)
    {
        AdServerConfig config = this.config;
        long createdAt = this.createdAt;
        int opportunities = this.opportunities;
        ((SharedPreferences) prefs).edit()
                .putString("config", config.name)
                .putLong("created_at", createdAt)
                .putInt("opportunities", opportunities)
                .putInt("version", 1)
                .apply();
    }
}
