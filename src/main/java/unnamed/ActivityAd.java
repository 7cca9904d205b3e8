package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * An SDK ad that shows in an activity of its own (an interstitial or a rewarded video) instead of
 * in a feed card. Setting the load callback shows it; the SDK's events then reach the callback:
 * the ad showing is its impression, a click on it is reported as it being hidden, and closing it
 * closes the item.
 */
public abstract class ActivityAd extends AbstractAd {
    private final WeakReference<Activity> activityRef;
    private AdEventHandler eventHandler;
    private boolean closed;

    protected ActivityAd(ShowFlags flags, Activity activity, int id, AdProviderConfig config) {
        super("", "", "", config.placementKey + "," + id, "", flags, null, config);
        this.activityRef = activity != null ? new WeakReference<>(activity) : null;
    }

    protected ActivityAd(ShowFlags flags, int id, AdRank rank, AdProviderConfig config) {
        super("", "", "", config.placementKey + "," + id, "", flags, rank, config);
        this.activityRef = null;
    }

    /** Hands over the callback of the ad's events; subclasses then show the ad. */
    public void setLoadCallback(AdEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** True when the SDK has the ad loaded and it can be shown now. */
    protected abstract boolean isReady();

    @Override
    protected Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void onShow() {
        if (eventHandler != null) {
            eventHandler.onImpression(this);
        }
    }

    public void onHide() {
        if (eventHandler != null) {
            eventHandler.onClick(this);
        }
    }

    public void onClosed() {
        markClosed();
    }

    @Override
    public void markClosed() {
        closed = true;
        super.markClosed();
    }

    @Override
    public boolean isExpired() {
        return closed || !isReady() || super.isExpired();
    }
}
