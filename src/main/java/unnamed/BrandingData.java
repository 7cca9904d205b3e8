package unnamed;

/**
 * Preinstall branding of this copy of the app: the branding name and its signature, the channel
 * id, an optional install referrer with its own signature, and whether silent updates are on.
 */
final class BrandingData {
    final String branding;
    final String signature;
    final String channelId;
    final String referrer;
    final String referrerSignature;
    final boolean silentUpdateEnabled;

    BrandingData(String branding, String signature, String channelId, String referrer,
            String referrerSignature, boolean silentUpdateEnabled) {
        this.branding = branding;
        this.signature = signature;
        this.channelId = channelId;
        this.referrer = referrer;
        this.referrerSignature = referrerSignature;
        this.silentUpdateEnabled = silentUpdateEnabled;
    }

    /** Branding counts only with both its name and its signature. */
    final boolean isValid() {
        return branding != null && branding.length() > 0 && signature != null && signature.length() > 0;
    }
}
