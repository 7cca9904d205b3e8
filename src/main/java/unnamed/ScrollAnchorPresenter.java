/*
 * Picks one bound list item as a scroll anchor and, when asked, scrolls the list so that item sits
 * below the header. onItemBound records the candidate and whether its children are loaded,
 * registering AnchorLoadCallback when a load is needed. ScrollEventListener sets needsScroll from
 * progress events, onStart then performs the scroll, and AnchorScrollCallback reports the item as
 * shown after layout. Items already shown are skipped until reload clears that set.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class ScrollAnchorPresenter<Item extends AdapterItem, Art extends Article> implements CardClickListener2, ContentLoaderBase {
    /**
     * True when the candidate reported its children loaded at bind time, or when a later load
     * returned a non-empty list.
     */
    protected boolean hasAnchor;
    public SectionListener<Item> adapterListener;
    protected ChildArticlesSource<Item, Art> currentItem;
    
    final Set<Item> shownItems;
    private final ScrollEventListener scrollListener;
    final IntRange resources;
    /**
     * Tracks whether scrollListener is registered on the event bus, so that start and stop each
     * act only once.
     */
    private boolean scrollScheduled;

    boolean needsScroll;
    private RecyclerView recyclerView;
    
    public ScrollAnchorPresenter(IntRange play) {
        this.resources = play;
        this.shownItems = new HashSet<>();
        this.scrollListener = new ScrollEventListener(this);
    }

    @Override
    public final void onItemBound(RecyclerView recyclerView, AdapterItem item) {
        if(this.accepts(item) && this.adapterListener != null) {
            // Items the section listener itself accepts are never anchor candidates.
            if(!this.adapterListener.accepts(item)) {
                this.currentItem = (ChildArticlesSource) item;
                // An item that was already shown is dropped, leaving no candidate.
                if(this.shownItems.contains(this.currentItem.getItem())) {
                    this.currentItem = null;
                } else {
                    this.recyclerView = recyclerView;
                    // Remembers the list so onStart can scroll it later.
                    this.hasAnchor = this.currentItem.isLoaded();

                    final ChildArticlesSource item3 = this.currentItem;
                    // A listener is added only when the data is missing and the source says it
                    // needs loading; the callback later checks that the candidate is still
                    // current.
                    if (!this.hasAnchor && this.currentItem.needsLoad()) {
                        this.currentItem.addListener(new AnchorLoadCallback(this, item3));
                    }
                }
            }
        }
    }

    /**
     * Forgets the shown items so they can be anchored again, and reports success immediately.
     */
    public final void reload(ValueConsumer<Boolean> callback) {
        shownItems.clear();
        if(callback != null) {
            callback.accept(true);
        }
    }

    protected abstract boolean accepts(AdapterItem item);

    @Override
    public final void onStart() {
          if(!scrollScheduled) {
              scrollScheduled = true;
              EventBus.register(scrollListener);
          }

        // All four conditions must hold. needsScroll is cleared after one attempt, even when the
        // item is no longer in the adapter.
        if(needsScroll && currentItem != null && recyclerView != null && hasAnchor) {
            if(recyclerView.getAdapter() instanceof StartPageAdapter) {
                int pos = ((StartPageAdapter)recyclerView.getAdapter()).indexOf(currentItem.getItem());

                if(pos != -1) {
                    // offset below the header, from a dimension resource
                    int offset = recyclerView != null ? recyclerView.getResources().getDimensionPixelSize(R.dimen.start_page_header_offset) : 0;

                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, offset);
                    // The anchor state is cleared only after layout, by AnchorScrollCallback.
                    ViewUtils3.runOnLayout(recyclerView, new AnchorScrollCallback(this));
                }
            }
            needsScroll = false;
        } 
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onVisible() {

    }

    @Override
    public final void onInvisible() {

    }

    @Override
    public final void onStop() {
        // Unregisters only if onStart registered, keeping the bus registration balanced.
        if(this.scrollScheduled) {
            this.scrollScheduled = false;
            EventBus.unregister(this.scrollListener);
        }


    }

    @Override
    public void onDestroy() {
        // Clears only the candidate; shownItems and the bus registration stay as they are.
        currentItem = null;
    }

}
