package unnamed;

/**
 * Told what happens to one ad item: it loaded or failed to load, was shown, dismissed, expired or
 * removed, or was clicked. A click needs nothing more by default; a subclass adds what it does.
 */
public abstract class AdEventCallback {
    public abstract void onAdLoaded(AdAdapterItem adItem);

    public abstract void onAdFailed(AdAdapterItem adItem);

    public abstract void onAdShown(AdAdapterItem adItem);

    public abstract void onAdDismissed(AdAdapterItem adItem);

    public abstract void onAdExpired(AdAdapterItem adItem);

    public abstract void onAdRemoved(AdAdapterItem adItem);

    protected void onAdClicked(AdAdapterItem adItem) {
    }
}
