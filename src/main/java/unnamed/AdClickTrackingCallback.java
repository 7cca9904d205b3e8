/*
 * Ad event callback that only counts clicks: the six overridden lifecycle events do nothing, and a
 * click is reported to the app's ad tracker before the inherited click handling runs.
 */
package unnamed;

public final class AdClickTrackingCallback extends AdEventCallback {

    final AdStubController owner;

    public AdClickTrackingCallback(AdStubController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(AdAdapterItem adWrapper) {
    }

    @Override
    public void onAdFailed(AdAdapterItem adWrapper) {
    }

    @Override
    public void onAdShown(AdAdapterItem adWrapper) {
    }

    @Override
    public void onAdDismissed(AdAdapterItem adWrapper) {
    }

    @Override
    public void onAdExpired(AdAdapterItem adWrapper) {
    }

    @Override
    public void onAdRemoved(AdAdapterItem adWrapper) {
    }

    @Override
    protected void onAdClicked(AdAdapterItem adWrapper) {
        // Counted first, so the click is tracked even if the superclass handling throws.
        AppContext.getAdTracker().onAdClicked();

        super.onAdClicked(adWrapper);
    }
}
