package unnamed;

/**
 * The client's own identity for the ad server: country, hashed device id, the digest of the
 * cookie client key, the distribution channel and the install referrer.
 */
final class ClientParams {
    final String countryCode;
    final String deviceId;
    final String digest;
    final String channelId;
    final String referrer;

    ClientParams(String countryCode, String deviceId, String digest, String channelId, String referrer) {
        this.countryCode = countryCode;
        this.deviceId = deviceId;
        this.digest = digest;
        this.channelId = channelId;
        this.referrer = referrer;
    }
}
