package unnamed;

/**
 * Told what happens to one ad item: it loaded or failed to load, was shown, dismissed, expired or
 * removed, or was clicked. A click needs nothing more by default; a subclass adds what it does.
 */
public abstract class AdEventCallback {
    public abstract void onAdLoaded(AdItem2 adItem);

    public abstract void onAdFailed(AdItem2 adItem);

    public abstract void onAdShown(AdItem2 adItem);

    public abstract void onAdDismissed(AdItem2 adItem);

    public abstract void onAdExpired(AdItem2 adItem);

    public abstract void onAdRemoved(AdItem2 adItem);

    protected void onAdClicked(AdItem2 adItem) {
    }
}
