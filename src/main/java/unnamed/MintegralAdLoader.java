package unnamed;

import android.content.Context;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the native ads of one Mintegral placement: each campaign the SDK returns becomes a native
 * ad item that shares one set of show flags; a load error is reported as retryable.
 */
final class MintegralAdLoader implements ItemSource {
    final AdProviderConfig item;
    private final Context context;

    MintegralAdLoader(Context context, AdProviderConfig item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final void setCallback(final ItemBatchListener callback) {
        final ShowFlags flags = new ShowFlags(true, true);
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", item.placementKey);
        properties.put("ad_num", 1);
        final MtgNativeHandler handler = new MtgNativeHandler(properties, context);
        handler.setAdListener(new MtgNativeHandler.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int template) {
                List<FeedItemBase> items = new ArrayList<>(campaigns.size());
                for (Campaign campaign : campaigns) {
                    items.add(MintegralNativeAd.fromCampaign(campaign, handler, ++MintegralAdFactory.adCounter, flags, item));
                }
                if (items.isEmpty()) {
                    callback.onResult(true, "no ads", false);
                } else {
                    callback.onItemsReady(items);
                }
            }

            @Override
            public void onAdLoadError(String message) {
                callback.onResult(false, message, true);
            }

            @Override
            public void onAdClick(Campaign campaign) {
                flags.recordClick();
            }
        });
        handler.load();
    }
}
