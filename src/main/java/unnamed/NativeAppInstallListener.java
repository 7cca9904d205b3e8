/*
 * Receives a loaded app-install ad for NativeAdLoader. It rejects the ad when an asset is missing,
 * or else passes it on as a RatedAdItem numbered by the shared counter.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

final class NativeAppInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    private final NativeAdLoader owner;
    private final ItemBatchListener listener;
    private final ShowFlags tracker;

    NativeAppInstallListener(NativeAdLoader owner, ItemBatchListener listener, ShowFlags tracker) {
        this.owner = owner;
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        final NativeAdLoader owner = this.owner;
        final ItemBatchListener listener = this.listener;
        final ShowFlags logic = this.tracker;

        // Rejection reports code -101, "missing property", which is not retryable and uses no id
        // from the counter.
        if ((ad.getHeadline() == null) || (ad.getBody() == null) || ad.getCallToAction() == null) {
            // Required assets are missing
            AdLoaderFactory.reportLoadError(listener, -101);
        } else {
            listener.onItemReady(RatedAdItem.create(ad, logic, ++AdLoaderFactory.adRequestCount, owner.adRequest));
        }
    }
}
