/*
 * Relays load-more state to a FeedController held only weakly. EMPTY shows the load-more item and
 * LOADED removes it; other indexes, or a controller already collected, are ignored.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class WeakFeedListener implements IndexListener {
    private final WeakReference<FeedController> ref;

    WeakFeedListener(FeedController adapter) {
        this.ref = new WeakReference<>(adapter);
    }

    @Override
    public final void onIndexSelected(int index) {
        FeedController obj = this.ref.get();
        if (obj != null) {
            switch (index) {
                case AdapterState.EMPTY:
                    obj.showLoadMoreItem();
                    break;
                case AdapterState.LOADED:
                    FeedController.removeLoadMoreItem(obj);
                    break;
            }
        }
    }
}
