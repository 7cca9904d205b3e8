/*
 * Config for the "online" delivery type: the provider is always GB_ONLINE with native format,
 * while the server's sdkSource stays a raw string next to the placement key and backoff values.
 */
package unnamed;

public final class OnlineAdProvider extends SdkAdProvider {

    public final String sdkSource;
    public final int successBackoff;
    public final int failureBackoff;

    OnlineAdProvider(String auid, String crid, String id, int rank, boolean disabled, AdStyleKind style, int ttlMinutes,
            String sdkSource, String sdkPlcKey, int successBackoff, int failureBackoff) {
        super(auid, crid, id, AdProvider.GB_ONLINE, AdFormat.NATIVE, sdkPlcKey, rank, disabled, style, ttlMinutes);

        this.sdkSource = sdkSource;
        this.successBackoff = successBackoff;
        this.failureBackoff = failureBackoff;
    }
}
