/*
 * Holds ad timeouts parsed from JSON: one config for the placement id, one shared by all providers
 * and one per known provider. fromJson builds the instance, currentSpeed classifies the active
 * connection, and timeoutFor turns a config and that speed into a single timeout value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad timeout configuration, per placement id, shared by all providers and
 * per provider.
 */
public final class AdLimits
{
    /**
     * Private, so fromJson is the only way to build an instance; any of the three parts may be
     * null.
     */
    private AdLimits(TimeoutConfig pid,
                     TimeoutConfig common,
                     Map<AdProvider, TimeoutConfig> providers)
    {
        this.pid = pid;
        this.common = common;
        this.providers = providers;
    }

    /**
     * The timeout to be applied to a specific ad unit/placement id.
     */
    public final TimeoutConfig pid;

    /**
     * The ad provider wide default timeout.
     */
    public final TimeoutConfig common;

    /**
     * The provider-specific timeout configs.
     */
    public final Map<AdProvider, TimeoutConfig> providers;

    /**
     * The speed class of the current connection for timeoutFor: 4 fast (Wi-Fi, Ethernet, 4G),
     * 3 medium (3G), 2 slow (2G), 1 unknown.
     */
    public static int currentSpeed() {
        // Any subtype not listed falls through to the default and counts as unknown.
        switch (AppContext.getNetworkMonitor().getState().getSubtype()) {
            case ConnectionSubtype.WIFI:
            case ConnectionSubtype.ETHERNET:
            case ConnectionSubtype.MOBILE_4G:
            case ConnectionSubtype.MOBILE_LTE:
                return 4;
            case ConnectionSubtype.MOBILE_3G:
                return 3;
            case ConnectionSubtype.MOBILE_2G:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Returns -1 for a null config. Otherwise speed is a one-based index into
     * SpeedSwitchMap.CASES, and that entry, not speed itself, picks the field: 1 unknown, 2 slow,
     * 3 medium, 4 fast, any other value unknown.
     */
    public static int timeoutFor(TimeoutConfig config, int speed) {
        if (config == null) {
            return -1;
        }

        // The speed value is mapped to one of the cases below.
        switch (SpeedSwitchMap.CASES[speed - 1]) {
            case 1:
                return config.unknown;
            case 2:
                return config.slow;
            case 3:
                return config.medium;
            case 4:
                return config.fast;
            default:
                return config.unknown;
        }
    }

    /**
     * A missing pid or provider object leaves its parts null; throws JSONException when a
     * recognized provider key does not hold an object. The provider object passed in is changed,
     * as its default and common keys are removed.
     */
    static AdLimits fromJson(JSONObject object) throws JSONException {
        TimeoutConfig pidLimits = null;
        JSONObject pidObject = object.optJSONObject("pid");
        if (pidObject != null) {
            // A pid object without default uses 8; for example {"pid":{"fast":3}} gives unknown,
            // slow and medium 8 and fast 3.
            int defaultTimeout = pidObject.optInt("default", 8);
            pidLimits = TimeoutConfig.fromJson(pidObject, defaultTimeout);
        }

        TimeoutConfig commonLimits = null;
        Map<AdProvider, TimeoutConfig> providerLimits = null;
        JSONObject providerObject = object.optJSONObject("provider");
        if (providerObject != null) {
            int defaultTimeout = providerObject.optInt("default", 7);

            commonLimits = TimeoutConfig.fromJson(
                    providerObject.optJSONObject("common"),
                    defaultTimeout);

            // Removed only after both values are read, so the loop below sees just provider source
            // keys.
            providerObject.remove("default");
            providerObject.remove("common");

            for (Iterator<String> it = providerObject.keys(); it.hasNext();) {
                String source = it.next();

                AdProvider provider;
                try {
                    // Sources that AdProvider.fromSource rejects with IllegalArgumentException are
                    // skipped rather than failing the parse.
                    provider = AdProvider.fromSource(source);
                } catch (IllegalArgumentException e) {
                    continue;
                }

                TimeoutConfig provderTimeouts = TimeoutConfig.fromJson(
                        providerObject.getJSONObject(source),
                        defaultTimeout);

                if (providerLimits == null) {
                    providerLimits = new HashMap<>();
                }
                providerLimits.put(provider, provderTimeouts);
            }
        }

        return new AdLimits(pidLimits, commonLimits, providerLimits);
    }
}
