/*
 * Serves ad limits from requestTimeout, read on each call from the held config object.
 */
package unnamed;

final class ConfigLimitsProvider implements AdLimitsProvider {
    private final AdConfig2 config;

    ConfigLimitsProvider(AdConfig2 config) {
        this.config = config;
    }

    @Override
    public final AdLimits getAdLimits() {
        return config.requestTimeout;
    }
}
