package unnamed;

/**
 * The region (an ISO 3166 country code) that the configuration server placed the user in; null
 * when it gave none.
 */
public final class RegionConfig {
    public final String region;

    public RegionConfig(String region) {
        this.region = region;
    }
}
