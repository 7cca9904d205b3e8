/*
 * The base for ad units that can build an item locally through an AdLoader, using a legacy config
 * and the current activity.
 */
package unnamed;

import android.app.Activity;

public abstract class LoadableAdProvider extends BaseAdProvider {

    private final ActivityRef activitySource;
    private AdLoader adFactory;
    final LegacyAdProviderConfig adConfig;

    protected LoadableAdProvider(ActivityRef activitySource,
                                 LegacyAdProviderConfig adConfig,
                                 AdLoader adLoader) {

        this.activitySource = activitySource;

        this.adConfig = adConfig;
        this.adFactory = adLoader;
    }

    protected final FeedItemBase createAd(AdRankedRequest req) {
        // No local item is built unless adConfig.disabled is set.
        if (!this.adConfig.disabled) {
            return null;
        }
        Activity activity = this.activitySource.getActivity();
        return this.adFactory.createItem(
                this.adConfig.providerType,
                this.adConfig.format,
                this.adConfig.placementKey,
                activity, req);
    }

    protected final boolean isReady() {
        // Uses the same gate as createAd: false unless adConfig.disabled is set; otherwise the
        // AdLoader reports availability for the config's provider type, format, placement key and
        // activity.
        return !this.adConfig.disabled ? false :
                this.adFactory.isAvailable(
                        this.adConfig.providerType,
                        this.adConfig.format,
                        this.adConfig.placementKey,
                        this.activitySource.getActivity());
    }
}
