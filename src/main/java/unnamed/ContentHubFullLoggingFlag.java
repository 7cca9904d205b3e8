/*
 * Declares the "ContentHubFullLogging" flag, constructed with the boolean false and registered in
 * FeatureFlags.
 */
package unnamed;

public final class ContentHubFullLoggingFlag extends AbstractTitledItem {

    ContentHubFullLoggingFlag() {
        super("ContentHubFullLogging",
                "Full Content Hub logging",
                "Enables all logs from Content Hub, also in Release builds.",
                false);
    }
}
