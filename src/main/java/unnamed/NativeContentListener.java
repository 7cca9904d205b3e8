/*
 * Receives a loaded content ad for NativeAdLoader. It checks the ad's required assets and either
 * reports a failure or passes the ad on as a RatedAdItem.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeContentAd;

final class NativeContentListener implements NativeContentAd.OnContentAdLoadedListener {
    private final NativeAdLoader owner;
    private final ItemBatchListener listener;
    private final ShowFlags tracker;

    NativeContentListener(NativeAdLoader owner, ItemBatchListener listener, ShowFlags tracker) {
        this.owner = owner;
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        final NativeAdLoader owner = this.owner;
        final ItemBatchListener listener = this.listener;
        final ShowFlags logic = this.tracker;

        // If headline, body or call-to-action is missing, code -101 goes to the listener, with no
        // retry and no id used.
        if (ad.getHeadline() == null || ad.getBody() == null || ad.getCallToAction() == null) {
            // Required assets are missing
            AdLoaderFactory.reportLoadError(listener, -101);
        } else {
            // Only accepted ads advance the shared counter.
            listener.onItemReady(RatedAdItem.create(ad, logic, ++AdLoaderFactory.adRequestCount, owner.adRequest));
        }
    }
}
