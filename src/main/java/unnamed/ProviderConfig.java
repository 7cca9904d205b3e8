/*
 * The immutable result of a config load: the ad unit to use, plus the restricted and test-mode
 * flags that ConfigLoadListener reads.
 */
package unnamed;

public final class ProviderConfig {

    public final boolean restricted;
    public final boolean testMode;

    public final AdUnit provider;

    public ProviderConfig(boolean restricted, boolean testMode, AdUnit provider) {
        this.restricted = restricted;
        this.testMode = testMode;
        this.provider = provider;
    }
}
