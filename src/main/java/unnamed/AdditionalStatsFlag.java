/*
 * Declares the "AdditionalStats" flag with the boolean true; FeatureFlags holds its instance.
 */
package unnamed;

public final class AdditionalStatsFlag extends AbstractTitledItem {
    AdditionalStatsFlag() {
        super("AdditionalStats",
                "Use additional stats",
                "Use additional stats.",
                true);
    }
}
