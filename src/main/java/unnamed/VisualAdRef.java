/*
 * Groups several ad units behind one provider. fetch returns the first ad any unit has ready and
 * records this provider as its origin in the registry. load asks every loaded unit at once through
 * a CompositeAdCallback, so the first ad wins, or all failures are reported together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class VisualAdRef extends BaseAdProvider {
    final AdOriginRegistry callback;
    private final List<AdUnit> providers;

    public VisualAdRef(List<AdUnit> adUnits, AdOriginRegistry cache) {
        // Copies the list, so later changes to the caller's list do not affect this provider.
        this.providers = new ArrayList<>(adUnits);
        this.callback = cache;
    }

    @Override
    public final FeedItemBase fetch(AdRankedRequest rankedRequest) {
        for (AdUnit item : this.providers) {
            FeedItemBase feedItemBase = item.fetch(rankedRequest);
            if (feedItemBase != null) {
                this.callback.putVisual(feedItemBase, this);
                return feedItemBase;
            }
        }
        return null;
    }

    @Override
    public final void load(AdDisplayCallback displayCallback, AdRankedRequest adRankedRequest, AdRequestArgs adRequestArgs) {
        if (isLoaded()) {
            List<AdUnit> loadedProviders = new ArrayList<>();
            for (AdUnit item : this.providers) {
                if (item.isLoaded()) {
                    loadedProviders.add(item);
                }
            }
            // isLoaded() and this loop poll the units separately, so the list can still come out
            // empty; in that case the unavailable status is sent.
            if (!loadedProviders.isEmpty()) {
                CompositeAdCallback compositeCallback = new CompositeAdCallback(this, displayCallback, loadedProviders.size());
                for (AdUnit item2 : loadedProviders) {
                    // A unit may answer during its own load call; once the composite has resolved,
                    // the remaining units are not started.
                    if (compositeCallback.listener == null) {
                        return;
                    }
                    item2.load(compositeCallback, adRankedRequest, adRequestArgs);
                }
                return;
            }
        }
        displayCallback.onEvent(formatStatus("ads provider not available"));
    }

    @Override
    public final boolean isLoaded() {
        for (AdUnit item : this.providers) {
            if (item.isLoaded()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isLoading() {
        for (AdUnit item : this.providers) {
            if ((item instanceof BaseAdProvider) && ((BaseAdProvider) item).isLoading()) {
                return true;
            }
        }
        return false;
    }

    final String formatStatus(String msg) {
        // With three units this yields "concurrent=true, providers count=3", then a newline and
        // the message.
        return String.format(Locale.US, "concurrent=%s, providers count=%s\n%s", new Object[]{Boolean.valueOf(true), Integer.valueOf(this.providers.size()), msg});
    }
}
