/*
 * Base config for SDK-served deliveries; it passes no attribution to LegacyAdProviderConfig and is
 * extended by the rtb and online configs.
 */
package unnamed;

public class SdkAdProvider extends LegacyAdProviderConfig {

    SdkAdProvider(String auid, String crid, String id, AdProvider sdkSource, AdFormat sdkFormat,
            String sdkPlcKey, int rank, boolean disabled, AdStyleKind style, int ttlMinutes) {
        super(auid, crid, id, sdkSource, sdkFormat, sdkPlcKey, rank, disabled, style, null,
                ttlMinutes);
    }
}
