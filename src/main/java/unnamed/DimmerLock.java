/*
 * Counts overlapping dimmer requests that arrive as event-bus events, so the owner's dimmer is
 * shown once and hidden only when the count falls back to zero. Page-load start and show-request
 * events acquire, and page-load done and hide-done events release.
 */
package unnamed;

import com.opera.android.Dimmer;

final class DimmerLock {
    final FeedComponent2 owner;
    private int refCount;
    private DimmerListener dimmerHandle;

    DimmerLock(FeedComponent2 owner) {
        this.owner = owner;
        refCount = 0;
    }

    private void release() {
        // With a count of 2, the first release leaves 1 and keeps the dimmer shown, and the second
        // drops it to 0, hides the stored handle and clears it.
        if (--refCount <= 0) {
            owner.dimmer.hide(dimmerHandle);
            dimmerHandle = null;
        }
    }

    private void acquire(DimmerListener dimmerListener) {
        // Only the acquisition that takes the count from 0 to 1 stores and shows its listener;
        // later acquisitions only raise the count, so their own listeners are never given to the
        // dimmer.
        if (++refCount <= 1) {
            dimmerHandle = dimmerListener;
            owner.dimmer.show(dimmerHandle, 0, 0);
        }
    }

    @Subscribe
    public final void onPageLoadDone(DragPlaceholderA event) {
        release();
    }

    @Subscribe
    public final void onPageLoadStart(DragPlaceholderB event) {
        acquire(new DimmerListener() {
            @Override
            public final void onDimmed(Dimmer dimmer) {}
        });
    }

    @Subscribe
    public final void onHideDone(FavoriteStub event) {
        release();
    }

    @Subscribe
    public final void onShowRequest(FavoriteMarker event) {
        acquire(new DimmerListener() {
            @Override
            public final void onDimmed(Dimmer dimmer) {
                EventBus.post(new FavoriteToggle(true));
            }
        });
    }
}
