/*
 * SDK delivery config for the "rtb" type, adding the bid endpoint and two backoff values;
 * AdResponse defaults them to 0 after success and 10 after failure.
 */
package unnamed;

public final class RtbAdProvider extends SdkAdProvider {

    public final String bidEndpoint;
    public final int successBackoff;
    public final int failureBackoff;

    RtbAdProvider(String auid, String crid, String id, AdProvider sdkSource, AdFormat sdkFormat,
            String sdkPlcKey, int rank, boolean disabled, AdStyleKind style, String bidEndpoint,
            int ttlMinutes, int successBackoff, int failureBackoff) {
        super(auid, crid, id, sdkSource, sdkFormat, sdkPlcKey, rank, disabled, style, ttlMinutes);

        this.bidEndpoint = bidEndpoint;
        this.successBackoff = successBackoff;
        this.failureBackoff = failureBackoff;
    }
}
