/*
 * Mapper that turns SharedPreferences into the cached config, as an empty Maybe when none is
 * stored, the version is not 1 or parsing fails.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads config from shared preferences.
 */
public final class ConfigCacheReader implements Mapper
{
    private final ConfigCache cache;

    public ConfigCacheReader(ConfigCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object map(Object prefs)
    {
        return ConfigCache.readConfig((SharedPreferences) prefs);
    }
}
