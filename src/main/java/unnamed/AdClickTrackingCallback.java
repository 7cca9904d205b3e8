package unnamed;

/**
 * Ad callback that only records clicks with the tracker before the default click handling.
 */
public final class AdClickTrackingCallback extends AdEventCallback {

    final AdStubController owner;

    public AdClickTrackingCallback(AdStubController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(AdItem2 adWrapper) {
    }

    @Override
    public void onAdFailed(AdItem2 adWrapper) {
    }

    @Override
    public void onAdShown(AdItem2 adWrapper) {
    }

    @Override
    public void onAdDismissed(AdItem2 adWrapper) {
    }

    @Override
    public void onAdExpired(AdItem2 adWrapper) {
    }

    @Override
    public void onAdRemoved(AdItem2 adWrapper) {
    }

    @Override
    protected void onAdClicked(AdItem2 adWrapper) {
        AppContext.getAdTracker().onAdClicked();

        super.onAdClicked(adWrapper);
    }
}
