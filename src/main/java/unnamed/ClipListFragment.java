/*
 * Base fragment for clip video feeds. It turns posts into list items by video source, registers
 * two video view types, and routes item actions to sharing, the detail screen and logging.
 * Subclasses supply the item list and a tracking source. An item-list observer and a remove-event
 * subscriber are registered on the event bus in onCreate and unregistered in onDestroy. Item
 * selection in the recycler view is switched off while a load runs and on pause, when players are
 * also released. It is switched back on at resume or when the load answers.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public abstract class ClipListFragment extends FeedFragment {
    /**
     * When true, YouTube posts get view type 12290 (the showStats holder) instead of 12289 (the
     * plain holder).
     */
    protected boolean autoPlay = DeviceInfo.hasYoutube();
    private ItemListObserver listObserver;
    private ClipEventSubscriber eventSubscriber;

    /**
     * Releases every cached player, then calls update on each item that implements Updatable2.
     */
    private void pauseAllVideos() {
        ReplayPlayerCache.releaseAll();
        for (FeedItem item : getItemList()) {
            if (item instanceof Updatable2) {
                ((Updatable2) item).update();
            }
        }
    }

    /**
     * Maps a post to a PostTask keyed by its id. YouTube sources take 12290 or 12289 depending on
     * autoPlay, and normal sources take 12289. Any other source type gives null, which
     * ClipResponseCallback skips.
     */
    protected final FeedItem<Post> toListItem(Post post) {
        FeedItem<Post> item = null;
        if ("youtube".equals(post.video.sourceType)) {
            item = new PostTask(this.autoPlay ? 12290 : 12289, post.id, post);
        } else if ("normal".equals(post.video.sourceType)) {
            item = new PostTask(12289, post.id, post);
        }
        return item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These null checks keep a repeated onCreate on the same instance from registering a
        // second observer or subscriber.
        if (this.listObserver == null) {
            this.listObserver = new ItemListObserver(this.getItemList());
            EventBus.register(this.listObserver);
        }
        if (this.eventSubscriber == null) {
            this.eventSubscriber = new ClipEventSubscriber(this, (byte) 0);
            EventBus.register(this.eventSubscriber);
        }
        this.pageSize = 3;
    }

    @Override
    public void setupAdapter(ItemAdapter<FeedItem<?>> adapter) {
        super.setupAdapter(adapter);
        // These ids must match the ones toListItem assigns. onItemAction also treats 12299 as a
        // post view type.
        adapter.registerViewType(12289, VideoHolder.plainFactory);
        adapter.registerViewType(12290, VideoHolder.showStatsFactory);
    }

    @Override
    public void onItemAction(StableIdItemHolder<FeedItem<?>> holder, View targetView, FeedItem<?> item, String action) {
        PostTask listItem;
        // For the post view types, the item is cast to PostTask and that object is passed on to
        // the base handler. Other types reach the base unchanged.
        if (holder.getItemViewType() == 12289 || holder.getItemViewType() == 12290 || holder.getItemViewType() == 12299) {
            listItem = (PostTask) item;
            switch (action) {
                case "jump_board":
                    if (listItem.data.board == null) {
                    }
                    break;
                case "share":
                    ActionTracker.showSharePopup(this.getContext(), listItem, this.getTrackingSource());
                    break;
                case "post_share":
                    ActionTracker.shareToSystem(this.getContext(), listItem, this.getTrackingSource());
                    break;
                case "facebook":
                    ActionTracker.shareToFacebook(this.getContext(), listItem, this.getTrackingSource());
                    break;
                case "whatsapp":
                    ActionTracker.shareToWhatsapp(this.getContext(), listItem, this.getTrackingSource());
                    break;
                case "holder":
                    if (listItem != null) {
                        new HolderClickHandler(this, listItem);
                        // Opening the detail screen also logs a click for the post under this
                        // fragment's tracking source.
                        this.showFragment(DelegateFragment.wrap(new VideoDetailFragment(listItem)));
                        AppContext.getServices().getSocialApi().logTimedPost(listItem, "click", this.getTrackingSource());
                    }
                    break;
                case "video_open_sound":
                    // The sound toggles are only logged here. Any further handling is left to the
                    // base handler called after the switch.
                    AppContext.getServices().getSocialApi().logTimedPost(listItem, "open_sound", this.getTrackingSource());
                    break;
                case "video_close_sound":
                    AppContext.getServices().getSocialApi().logTimedPost(listItem, "close_sound", this.getTrackingSource());
                    break;
            }
            super.onItemAction(holder, targetView, listItem, action);
        } else {
            super.onItemAction(holder, targetView, item, action);
        }
    }

    @Override
    public final void loadData(DataCallback receiver) {
        // Selection is turned off only if the view is ready and selection is currently on.
        // ClipCallback turns it back on when the load answers.
        if (this.isViewReady() && this.recyclerView.selectionEnabled) {
            this.recyclerView.setSelectionEnabled(false);
            this.pauseAllVideos();
        }
        super.loadData(new ClipCallback(this, receiver));
    }

    @Override
    public final void fetchFor(FeedItem<PageInfo2> item) {
        // Flag 16 stays on the paging item until RemoveOnEmptyCallback clears it on either
        // outcome.
        item.addFlag(16);
        this.getItemList().applyUpdate(item, new RemoveOnEmptyCallback(this, item));
    }

    /**
     * Converts an API page into list items for receiver. ClipReporter passes its load callbacks
     * through here.
     */
    protected ApiResultCallback<PagedList<?>> createCallback(DataCallback receiver) {
        return new ClipResponseCallback(this, receiver);
    }

    /**
     * Used by HolderClickHandler to drop an item from the list.
     */
    final void removeItem(FeedItem item) {
        this.getItemList().remove(item);
    }

    @Override
    public final ItemAdapter<FeedItem<?>> createAdapter() {
        return new ClipAdapter(this, this.getItemList());
    }

    @Override
    public FeedItemSource getDataSource() {
        return this.getItemList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.listObserver != null) {
            EventBus.unregister(this.listObserver);
            this.listObserver = null;
        }
        if (this.eventSubscriber != null) {
            EventBus.unregister(this.eventSubscriber);
            this.eventSubscriber = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.recyclerView.setSelectionEnabled(true);
    }

    @Override
    public void onPause() {
        // Selection is turned off and players are released before the base onPause runs.
        this.recyclerView.setSelectionEnabled(false);
        this.pauseAllVideos();
        super.onPause();
    }

    protected abstract FeedItemList getItemList();

    protected abstract String getTrackingSource();
}
