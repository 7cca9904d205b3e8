/*
 * A feed row that contains its own horizontal list of feed items, filled from a FeedItemSource
 * that a subclass supplies. The constructor builds the inner list with a horizontal layout
 * manager, a divider decoration and an adapter. bindItem then points that adapter at the source
 * and registers an observer that maps each source change to an adapter notification. It also
 * installs a FeedClickListener so that events from inner items reach the listener field.
 */
package unnamed;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.opera.android.news.social.widget.FeedRecyclerView;

import java.util.Collection;

public abstract class FeedHolder extends FeedViewHolder {

    protected final FeedRecyclerView recyclerView;
    protected ItemEventListener<FeedItem<?>> listener;
    protected ItemAdapter<FeedItem<?>> adapter;
    /**
     * Registered on the source in bindItem; each callback applies one kind of list change to the
     * inner adapter.
     */
    private ListChangeObserver observer = new ListChangeObserver() {
        @Override
        public final void onCleared() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onReplaced(int position, Object object) {
            FeedItem feedItem = (FeedItem) object;
            adapter.notifyItemChanged(position, feedItem);
        }

        @Override
        public final void onInserted(int position) {
            adapter.notifyItemInserted(position);
        }

        @Override
        public final void onRemoved(int position) {
            adapter.notifyItemRemoved(position);
        }

        @Override
        public final void onRangeReplaced(int position, Collection collection) {
            adapter.notifyItemRangeChanged(position, collection.size());
        }

        @Override
        public final void onRangeInserted(int position, Collection collection) {
            adapter.notifyItemRangeInserted(position, collection.size());
        }

        @Override
        public final void onRangeRemoved(int size) {
            adapter.notifyItemRangeRemoved(0, size);
        }

        @Override
        public final void onDataSetChanged(Collection collection) {
            adapter.notifyDataSetChanged();
        }
    };

    public abstract void setupAdapter();

    public abstract FeedItemSource getDataSource();

    public abstract void clearItems();

    public FeedHolder(View itemView, @DimenRes int dividerRes, @ColorRes int dividerColor) {
        super(itemView, dividerRes, dividerColor);
        this.recyclerView = (FeedRecyclerView) itemView.findViewById(R.id.feed_card_list);
        // Horizontal, not reversed; RTL text then reverses it below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setReverseLayout(ViewDirectionUtils.isRtlView(this.recyclerView));
        this.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration();
        // Orientation 1 selects the decoration's vertical draw pass for the inner list.
        decoration.setOrientation(1);
        this.recyclerView.addItemDecoration(decoration);
        this.adapter = new ItemAdapter();
        this.adapter.itemClickListener = this.listener;
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers and must not rely on them.
        setupAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void bindItem(StableIdItem item, boolean reset) {
        super.bindItem((FeedItem) item, reset);
        // A fresh bind (reset false) empties the inner list and scrolls back to the start; a bind
        // with reset true keeps the items and the scroll position.
        if (!reset) {
            clearItems();
            this.recyclerView.scrollToPosition(0);
        }
        // Other observers are removed first, so the source notifies only this holder's adapter.
        getDataSource().clearObservers();
        getDataSource().addObserver(this.observer);
        this.adapter.items = getDataSource();
        this.adapter.notifyDataSetChanged();
        // Replaces the listener set in the constructor; events are passed to the listener field at
        // the time they occur.
        this.adapter.itemClickListener = new FeedClickListener(this);
    }

    public final FeedRecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public boolean isRefreshable() {
        // Only TimedTask items can be refreshed, and their running state also switches selection
        // on or off in the inner list.
        boolean flag = false;
        if (getItem() instanceof TimedTask) {
            flag = ((TimedTask) getItem()).isRunning();
            this.recyclerView.setSelectionEnabled(flag);
        }
        return flag;
    }

    @Override
    public boolean isSwipeable() {
        // Swiping is always allowed, and it turns selection off in the inner list.
        this.recyclerView.setSelectionEnabled(false);
        return true;
    }

    @Override
    public final void onItemClicked() {
        super.onItemClicked();
        this.recyclerView.setAttachedHolders(this.recyclerView.resetScrollOffset());
    }
}
