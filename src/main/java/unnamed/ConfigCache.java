package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads {@link AdServerConfig} from shared preferences.
 */
public final class ConfigCache
{
    public final Callable<SharedPreferences> prefsProvider;

    public Scheduler saveScheduler;

    public final Scheduler loadScheduler;

    ConfigCache(Callable<SharedPreferences> prefsProvider,
                Scheduler saveScheduler, Scheduler loadScheduler) {
        this.prefsProvider = prefsProvider;
        this.saveScheduler = saveScheduler;
        this.loadScheduler = loadScheduler;
    }

    /**
     * The key the ad requests send as ip_country: the country of the device's address as the ad
     * server told it in the stored configuration (clientParams.generalParams.ipCountry); null when
     * no configuration is stored or it has none.
     */
    public final String getAccessKey()
    {
        try {
            String json = prefsProvider.call().getString("config", null);
            if (json == null) {
                return null;
            }
            JSONObject general = new JSONObject(json).getJSONObject("clientParams").getJSONObject("generalParams");
            return general.optString("ipCountry", null);
        } catch (Exception e) {
            return null;
        }
    }

    static Maybe<CachedConfig> readConfig(SharedPreferences prefs)
    {
        // A missing created_at reads as -1 and missing opportunities reads as 0.
        String json = prefs.getString("config", null);
        long createdAt = prefs.getLong("created_at", -1);
        int version = prefs.getInt("version", 0);
        int opportunities = prefs.getInt("opportunities", 0);

        // The empty result is returned when the config is missing, when the version is not 1, or
        // when parsing fails.
        Maybe<CachedConfig> result = Maybe.empty();
        // Version 1 is what ConfigCacheWriter writes. Entries with any other version are ignored.
        if (json != null && version == 1) {
            try {
                result = Maybe.just(new CachedConfig(AdConfigParser.parseConfig(json, createdAt), opportunities));
            } catch (JSONException ignored) {
            }
        }
        return result;
    }
}
