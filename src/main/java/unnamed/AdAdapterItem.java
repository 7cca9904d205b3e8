package unnamed;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Feed item for one ad, tracking its visibility state to decide when it may be swapped for
 * another.
 */
public abstract class AdAdapterItem extends AdapterItem {
    /**
     * Ids from nextId are recorded here so isKnownId can tell ad items apart from other items.
     */
    private static final HashSet<Integer> registeredIds;

    static {
        registeredIds = new HashSet<>();
    }

    public final AdEventHandler adSource;
    protected final AdEventSink observer;

    public final AdSize size;
    public final long creationTime;
    public final FeedItemBase request;
    ScrollTaskScheduler subscription;
    final TimeRange clock;
    long lastCheckTime;
    long lastVisibleTime;
    /**
     * Volatile so a state change on one thread is seen by the others.
     */
    private volatile AdItemState state;
    /**
     * State held before Replaced, used by tryReplaceRequest.
     */
    private AdItemState previousState;
    private int index = -1;
    public boolean closed;
    public AdSpace space;
    /** Set once the card's mask has faded away; the mask is not shown again for this item. */
    public boolean overlayFaded;

    public final void setCallback(final AdCallback2 callback) {
        if (isLoaded() && request instanceof AbstractAd) {
            ((AbstractAd) request).callback = callback;
        }
    }

    /**
     * True for a loaded SDK ad whose SDK tells when the ad was shown: its impression is reported
     * when the SDK says so, through the callback set with setCallback.
     */
    public final boolean reportsImpressionLater() {
        return isLoaded() && request instanceof AbstractAd && ((AbstractAd) request).flags.sdkReportsShow;
    }

    public final void reportImpression() {
        if (request != null) {
            adSource.onImpression(request);
        }
    }

    final boolean inStates(AdItemState... states) {
        return Arrays.asList(states).contains(state);
    }

    /**
     * Reports an impression only when a request exists.
     */
    public void markVisible() {
        state = AdItemState.Visible;
        if (request != null) {
            adSource.onImpression(request);
            onPrepare();
        }
    }

    /** Called once, when the item is first seen with its ad (its impression). */
    protected void onPrepare() {
    }

    /** Called when the user opens the item's ad (its click). */
    protected void onOpen() {
    }

    /** Called when the item comes onto the screen. */
    public void onShow() {
    }

    /** Called when the item leaves the screen. */
    public void onHide() {
    }

    final void refreshReplaceable() {
        final long now = clock.getStartTime();
        // Becomes replaceable only after the replace delay has passed since it was last seen,
        // while visible and not kept for reuse.
        if (now > lastVisibleTime + AppContext.getAdsService().getLoadTimeoutMillis() && request != null && state == AdItemState.Visible && (!request.isPrefetchable() || request.isExpiredOnPause())) {
            state = AdItemState.VisibleAndReplaceable;
        }
        lastCheckTime = now;
    }

    public final void markReplaced() {
        previousState = state;
        state = AdItemState.Replaced;
    }

    public final boolean isNew() {
        return inStates(new AdItemState[]{AdItemState.New});
    }

    final boolean isReplaceable() {
        boolean replaceable = false;
        if (request != null) {
            if (inStates(new AdItemState[]{AdItemState.VisibleAndReplaceable})) {
                replaceable = true;
            } else if (request.isExpired() && inStates(AdItemState.New, AdItemState.Visible)) {
                replaceable = true;
            }
        }
        return replaceable;
    }

    public void markReplaceable() {
        state = AdItemState.VisibleAndReplaceable;
    }

    @Override
    public int hashCode() {
        // Two items differ when their requests differ, even if their base parts match.
        return (request != null ? request.hashCode() : 0) * 31 + super.hashCode();
    }

    protected static int nextId() {
        int id = IdGenerator.nextId();
        registeredIds.add(id);
        return id;
    }
    public final void releaseRequest() {
        if (request != null) {
           adSource.onClick(request);
           onOpen();
        }
    }
    final boolean canBeReplaced() {
        // Any expired request may be replaced whatever the state.
        return inStates(AdItemState.New, AdItemState.VisibleAndReplaceable) || (request != null && request.isExpired());
    }

    /** True while the card's mask still covers the ad, that is until it has faded once. */
    public final boolean hasFadeOverlay() {
        return !overlayFaded;
    }

    public static boolean isKnownId(int id) {
        return registeredIds.contains(id);
    }

    protected AdAdapterItem(FeedItemBase request, AdSize size, AdEventHandler source,  AdEventSink observer2) {
        state = AdItemState.New;
        clock = new SystemTimeRange();
        this.request = request;
        this.size = size;
        adSource = source;
        observer = observer2;
        // Visibility reports on creation and destruction; onCreated or onDestroyed fire on each
        // change.
        events.observeVisibility(visible -> {
                    if (visible) {
                        observer.onCreated(this);
                    } else {
                        observer.onDestroyed(this);
                    }
                }
        );
        events.observePercent(new AdItemVisibilityListener(this));
        creationTime = clock.getStartTime();
    }

    public void notifyAttached() {
        observer.onAttach(this);
    }

    public void notifyDetached() {
        observer.onDetach(this);
    }

    public final void notifyPaused() {
        observer.onPause(this);
    }

    public final void notifyResumed() {
        observer.onResume(this);
    }

    /**
     * Either registers the request again or closes it, never both.
     */
    final void tryReplaceRequest() {
        boolean requestRegistered = false;

        if (request != null) {
            if (request.isPrefetchable()) {
                requestRegistered = !request.isExpiredOnPause();
            } else {
                // For an item already replaced, the state it had before counts.
                AdItemState effectiveState = state == AdItemState.Replaced ? previousState : state;
                requestRegistered = effectiveState == AdItemState.New;
            }
        }

        if (requestRegistered) {
            request.register();
            requestRegistered = true;
        }

        if (!requestRegistered && request != null) {
            request.markClosed();
        }
    }

    /** Closes the item: its ad is registered again for another slot, or closed. */
    public final void destroy() {
        closed = true;
        tryReplaceRequest();
    }

    public final boolean isOpen() {
        return !closed;
    }

    public final boolean isLoaded() {
        // Loaded means a request exists and is one-shot.
        return request != null && request.isOneShot();
    }
}
