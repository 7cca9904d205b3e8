/*
 * Backs a RecyclerView of downloads where position 0 is a header view and positions 1..n map to
 * list.items at index position − 1. A row whose id equals undoState.pendingLevel is drawn as an
 * undo footer instead. refreshSortedList rebuilds list from the storage helper's downloads,
 * dropping removed, hidden and filtered ones, then sorts them by sortOrder. applySortOrder
 * re-sorts in place and can persist the choice. Swipes, selection changes and
 * DownloadEventListener call back into this adapter. The attach and detach hooks subscribe each
 * row's rebindTask to its Download and tear down its transition, animation and playback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DownloadActionListener, ItemActionHandler, DiffableAdapter<Download>, DownloadSelectionListener {
    /**
     * One timer shared by every download row; onCreateViewHolder hands it to each
     * DownloadViewHolder.
     */
    final ThrottleTimer selection = new ThrottleTimer();
    /**
     * Tracks the single swiped row awaiting undo; its pendingLevel holds that row's download id.
     */
    final DeferredNotifier undoState;
    final SelectionTracker2 selectionTracker;
    final RecyclerView recyclerView;
    /**
     * Changed only through applySortOrder, which also re-sorts list and can store the new value in
     * prefs.
     */
    SortOrder2 sortOrder;
    /**
     * Replaced whole by refreshSortedList, so a reference kept to an older DownloadList stops
     * following the adapter.
     */
    DownloadList list;
    /**
     * The row whose action menu is open; set together with actionMenu in onItemAction and cleared
     * with it in onClose.
     */
    DownloadViewHolder openHolder;
    DownloadActionListener2 listener;
    DownloadMenuPresenter actionMenu;
    final DownloadsFragment fragment;
    /**
     * Holds the sort order under the key "download_comparator". The field initializer runs before
     * the constructor body, so loadSortOrder can read it there.
     */
    private SharedPreferences prefs = AppContext.getPreferences(PrefName.DOWNLOADS);
    private final View headerView;
    private final DownloadFilter downloadFilter;
    private final DownloadFilter visibilityFilter;
    private final DrawablePair placeholder;
    final DownloadEventListener eventListener;

    public DownloadAdapter(DownloadsFragment fragment, RecyclerView recyclerView, View headerView, DownloadFilter downloadFilter, DownloadFilter visibilityFilter) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.sortOrder = loadSortOrder();
        this.downloadFilter = downloadFilter;
        this.visibilityFilter = visibilityFilter;
        // The byte argument only selects the package-visible constructor; its value is ignored.
        eventListener = new DownloadEventListener(this, (byte) 0);
        new ItemTouchHelper(new SwipeDeleteCallback(this, (byte) 0)).attachToRecyclerView(recyclerView);
        // PositionRemovalCallback takes a download id, removes that row and deletes the download
        // from storage.
        this.undoState = new DeferredNotifier(this, new PositionRemovalCallback(this));
        // Stable ids are what findViewHolderForItemId in findHolderById relies on; getItemId
        // supplies download ids.
        setHasStableIds(true);
        selectionTracker = new SelectionTracker2(this);
        selectionTracker.addListener(this);
        Context context = recyclerView.getContext();
        placeholder = new DrawablePair(DrawableLoader.load(context, R.drawable.ic_menu_video),
                DownloadFileUtils.getTintedIcon(context, ColorCompat.getColor(context, R.color.colorDownloadIcon)));
        // Must come after the sortOrder and visibilityFilter assignments, which it reads; list
        // stays null until this runs.
        refreshSortedList();
    }

    /** The listed download with the id, or null. */
    final Download findDownload(long id) {
        // Scans the list linearly and returns the first match, the same result as list.findById.
        for (Download download : list.items) {
            if (download.id == id) {
                return download;
            }
        }
        return null;
    }

    /**
     * Takes an index into list.items, not an adapter position, so callers subtract 1 for the
     * header.
     */
    private Download getItem(int position) {
        return list.items.get(position);
    }

    /**
     * Clears the user-paused flag on a paused download; swipes and diffs call it before a row goes
     * away.
     */
    static void resumeIfPaused(Download download) {
        if (download.isPaused()) {
            download.setPausedByUser(false);
        }
    }

    /**
     * Returns null when the row is not laid out or when the holder at that id is a header or
     * footer.
     */
    final DownloadViewHolder findHolderById(long itemId) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForItemId(itemId);
        return viewHolder instanceof DownloadViewHolder ? (DownloadViewHolder) viewHolder : null;
    }

    /**
     * For each entry the diff yields, resumes the download if it is paused and notifies a removal
     * at index + 1. For example, an item at index 2 of list.items is adapter position 3. An empty
     * diff notifies nothing and is returned as is.
     */
    @Override
    public final ListDiff<Download> computeDiff(Collection<Download> items) {
        ListDiff<Download> diff = ListDiff.diff(items, list.items);
        if (!diff.isEmpty()) {
            for (IndexedItem<Download> item : diff) {
                resumeIfPaused(item.value);
                notifyItemRemoved(item.index + 1);
            }
        }
        return diff;
    }

    /**
     * Drops the menu state, so detach and finish events stop refreshing a menu that is closed.
     */
    @Override
    public final void onClose() {
        actionMenu = null;
        openHolder = null;
    }

    /**
     * The listener is optional; without one, opening does nothing here.
     */
    @Override
    public final void onOpen(Download download) {
        if (listener != null) {
            listener.onItemAdded(download);
        }
    }

    /**
     * Records the holder before building the presenter, so later events can find the row whose
     * menu is open. The popup lists its seven entries in the order they are added.
     */
    @Override
    public final void onItemAction(DownloadViewHolder holder, View anchorView) {
        openHolder = holder;
        actionMenu = new DownloadMenuPresenter(anchorView.getContext(), holder.item, this, downloadFilter);
        ActionMenuBuilder popup = new ActionMenuBuilder(actionMenu.context, actionMenu, anchorView);
        popup.addItem(R.string.download_menu_open_with, R.string.glyph_download_menu_open_with);
        popup.addItem(R.string.download_menu_restart, R.string.glyph_download_menu_restart);
        popup.addItem(R.string.download_menu_copy_link, R.string.glyph_download_menu_copy_link);
        popup.addItem(R.string.download_menu_open_folder, R.string.glyph_download_menu_open_folder);
        popup.addItem(R.string.download_menu_share_link, R.string.glyph_download_menu_share);
        popup.addItem(R.string.download_menu_open, R.string.glyph_download_menu_open);
        popup.addItem(R.string.download_menu_delete, R.string.glyph_download_menu_delete);
        popup.show();
    }

    /**
     * Does nothing when the order is unchanged. Otherwise it cancels the pending undo state, sorts
     * list.items in place (which needs the mutable list that refreshSortedList builds) and redraws
     * everything. invalidate only decides whether the choice is written to prefs. For example,
     * going from TIME to SIZE with true stores 1.
     */
    final void applySortOrder(SortOrder2 order, boolean invalidate) {
        if (sortOrder != order) {
            undoState.cancel();
            sortOrder = order;
            DownloadList list = this.list;
            list.comparator = sortOrder.comparator;
            Collections.sort(list.items, list.comparator);
            notifyDataSetChanged();
            if (invalidate) {
                prefs.edit()
                        .putInt("download_comparator", sortOrder.value)
                        .apply();
            }
        }
    }

    /**
     * When restore succeeds, each entry is notified as inserted at index + 1, mirroring the
     * removal offset used in computeDiff.
     */
    @Override
    public final void applyDiff(ListDiff<Download> diff) {
        if (diff.restore(list.items)) {
            for (IndexedItem<Download> item : diff) {
                notifyItemInserted(item.index + 1);
            }
        }
    }

    /**
     * Redraws only the toggled row, and only when it is currently attached.
     */
    @Override
    public final void onItemToggled(SelectionTracker2 selectionTracker, long itemId) {
        DownloadViewHolder viewHolder = findHolderById(itemId);
        if (viewHolder != null) {
            viewHolder.updateAll(true, false);
        }
    }

    /**
     * Entering or leaving selection mode affects every row, so all visible holders are refreshed.
     */
    @Override
    public final void onSelectionModeChanged(SelectionTracker2 selectionTracker, boolean enteredMode) {
        updateVisibleHolders(true);
    }

    /**
     * Walks only the attached children; rows off screen catch up when onViewAttachedToWindow
     * reruns their rebindTask.
     */
    final void updateVisibleHolders(boolean checkSelection) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder instanceof DownloadViewHolder) {
                DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
                holder.updateAll(checkSelection, true);
            }
        }
    }

    final Download getItemById(long id) {
        return list.findById(id);
    }

    /**
     * Copies the storage list into an ArrayList because removeFiltered needs Iterator.remove,
     * which the unmodifiable view would refuse. Sends no notification, so callers must notify
     * after the rebuild.
     */
    public final void refreshSortedList() {
        List<Download> downloads = Collections.unmodifiableList(AppContext.getStorageHelper().downloads);
        Comparator<Download> comparator = sortOrder.comparator;
        DownloadFilter filter = visibilityFilter;
        List<Download> filtered = new ArrayList<Download>(downloads);
        DownloadList.removeFiltered(filtered, filter);
        Collections.sort(filtered, comparator);
        list = new DownloadList(filtered, comparator);
    }

    @Override
    public final void onDelete(Download download) {
        if (listener != null) {
            listener.onItemRemoved(download);
        }
    }

    /**
     * Leaves out the row waiting for undo; for example, 5 listed with one pending gives 4.
     */
    public final int getDownloadCount() {
        int size = list.size();
        return undoState.isPending() ? size - 1 : size;
    }

    /**
     * Ids in the selection that are no longer listed are skipped; the result follows the set's
     * iteration order.
     */
    final List<Download> getSelectedItems() {
        Set<Long> selectedIds = Collections.unmodifiableSet(selectionTracker.selectedIds);
        List<Download> selectedItems = new ArrayList<Download>();
        for (Long id : selectedIds) {
            Download download = list.findById(id);
            if (download != null) {
                selectedItems.add(download);
            }
        }
        return selectedItems;
    }

    /**
     * Falls back to TIME both when nothing is stored and when the stored int matches no SortOrder2
     * value.
     */
    final SortOrder2 loadSortOrder() {
        SortOrder2 order = SortOrder2.fromValue(prefs.getInt("download_comparator",
                SortOrder2.TIME.value));
        return order != null ? order : SortOrder2.TIME;
    }

    /**
     * Adds one for the header; the pending row still counts because it is drawn as the footer. For
     * example, 3 downloads give 4 items.
     */
    @Override
    public final int getItemCount() {
        return list.size() + 1;
    }

    /**
     * The header keeps the base adapter's id; each other position uses its download's id.
     */
    @Override
    public final long getItemId(int position) {
        return position == 0 ? super.getItemId(position) : getItem(position - 1).id;
    }

    /**
     * Returns 1 for the header, 2 for the undo footer and 0 for an ordinary download row.
     */
    @Override
    public final int getItemViewType(int position) {
        boolean header = position == 0;
        if (!header) {
            Download download = getItem(position - 1);
            // the row waiting for its removal to be undone shows the undo footer instead
            boolean pending = undoState.pendingLevel == download.id;
            if (pending) {
                return 2;
            }
        }
        return header ? 1 : 0;
    }

    /**
     * Only download rows are bound. The header and footer have no per-item data.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        if (baseViewHolder.getItemViewType() == 0) {
            Download download = getItem(position - 1);
            DownloadViewHolder holder = (DownloadViewHolder) baseViewHolder;
            holder.item = download;
            download.setItemListener(new ItemRefreshTask(holder, download));
            if (download.isPlaybackAttached()) {
                download.setPlaybackController(holder.getPlaybackListener());
            }
        }
    }

    /**
     * Type 1 wraps the single headerView passed to the constructor. Type 2 inflates the footer and
     * wires its button, through a throttled click listener, to undo. Any other type builds a
     * download row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            viewHolder = new HeaderViewHolder(headerView);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_download_footer, parent, false);
            View button = view.findViewById(R.id.button);
            button.setOnClickListener(ThrottledClickListener.wrap(new UndoClickListener(this)));
            viewHolder = new FooterViewHolder(view);
        } else {
            viewHolder = new DownloadViewHolder(inflater.inflate(R.layout.item_download, parent, false),
                    selection, selectionTracker, this, placeholder, downloadFilter);
        }
        return viewHolder;
    }

    /**
     * Subscribes the holder's rebindTask to the download, runs it once so the row catches up, then
     * refreshes its content. onViewDetachedFromWindow removes the same task.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder baseViewHolder) {
        if (baseViewHolder.getItemViewType() == 0) {
            DownloadViewHolder holder = (DownloadViewHolder) baseViewHolder;
            Download download = holder.item;
            download.observers.add(holder.rebindTask);
            holder.rebindTask.run();
            holder.updateContent(true);
        }
    }

    /**
     * If the row with the open menu leaves the window, the menu is refreshed first.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder baseViewHolder) {
        if (openHolder == baseViewHolder) {
            actionMenu.refreshView();
        }
        if (baseViewHolder.getItemViewType() == 0) {
            DownloadViewHolder holder = (DownloadViewHolder) baseViewHolder;
            ThumbnailController thumbnail = holder.thumbnail;
            if (thumbnail.transition != null) {
                DrawableSwitcher switcher = thumbnail.transition;
                if (switcher.pending != null) {
                    // Stops the running transition, shows the first drawable again and resets
                    // scaleX to 1, so a reused view is not left mid-animation.
                    switcher.pending.cancelAndGetStep();
                    switcher.pending = null;
                    switcher.first.applyTo(switcher.imageView);
                    switcher.imageView.setScaleX(1.0f);
                }
                thumbnail.transition = null;
            }
            Download download = holder.item;
            // Mirrors the add in onViewAttachedToWindow; without it the download would keep
            // driving a recycled holder.
            download.observers.remove(holder.rebindTask);
            holder.progressAnimator.stopAnimation();
            Download download2 = holder.item;
            if (download2.isPlaybackAttached()) {
                download2.setPlaybackController(null);
                if (holder.progressTicker != null) {
                    holder.progressTicker.stop();
                }
            }
        }
    }

    /**
     * Each call wraps the observer in a new bridge, so every change reaches it as onChanged.
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        registerAdapterDataObserver(new DataSetObserverBridge(this, observer));
    }
}
