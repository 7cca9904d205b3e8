/*
 * Models one horizontal carousel row. It pairs its source list with an adapter that is built once
 * from that list, so every holder that binds the item reuses the same adapter.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;

/** Model for RecyclerView controlled card carousel. */
class CarouselItem extends AdapterItem {
    static final int VIEW_TYPE = IdGenerator.nextId();

    public final StartPageSource itemState;
    public final RecyclerView.Adapter<BaseItemHolder> adapter;
    /**
     * Scroll state written by CarouselViewHolder on detach and read back after attach; null before
     * the first detach.
     */
    Parcelable savedState;
    private final NewsFeedController feedTracker;

    CarouselItem(StartPageSource list, NewsFeedController parent, LifecycleHub lifecycleHub) {
        this.itemState = list;
        adapter = new StartPageAdapter(
                list, list.getSecondaryFactory(),
                new ItemController(lifecycleHub, null));
        feedTracker = parent;
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
