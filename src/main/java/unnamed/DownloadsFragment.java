/*
 * Shows the download list with a header, a toolbar menu, a contextual selection bar and a
 * low-storage bottom sheet. Selection state lives in the adapter's selectionTracker; onItemToggled
 * and AdapterObserver keep the selection bar, its overflow menu and the toolbar in step with it.
 * enterDeleteMode and exitDeleteMode switch selection on and off together with navigation's
 * selected flag, while deleteMode marks the low-storage mode started by startLowStorageMode, which
 * sorts by size, shows a size header and preselects downloads. Share, delete and remove actions
 * all pass the selection through runForSelection to a callback, and removals go through the
 * RemovalUndoController built in onViewCreated. Cleanup outcomes are posted on the EventBus as
 * ResultInfo; onViewCreated must run before the other methods because it creates the adapter, the
 * undo controller and the sheet behaviour.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.downloads.DownloadHeaderSpeedView;
import com.opera.android.downloads.DownloadsView;
import com.opera.android.downloads.StorageWarningSheet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import android.support.v4.app.FragmentManager;

/**
 * A fragment displaying the list of downloads.
 */
public class DownloadsFragment extends BaseFragment implements StorageWarningController, FragmentManager.OnBackStackChangedListener, DownloadSelectionListener {

    /**
     * Bundle keys written by putArguments and read in onViewCreated, from the saved state bundle
     * if one is passed, otherwise from the arguments.
     */
    private static final String ARG_FOCUSED_DOWNLOAD = "focused_download";
    private static final String ARG_SHEET_EXPAND = "expand_low_storage_sheet";
    private static final String ARG_LOW_STORAGE_MODE = "activate_delete_mode";

    /**
     * Runs on adapter data changes and once by hand in onViewCreated. When the list has become
     * empty while the selection bar is up, it leaves selection mode. It then refreshes the toolbar
     * select item and the bottom-bar items against the new count.
     */
    private final class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            if (adapter.getDownloadCount() <= 0) {
                if (navigation.selected) {
                    exitDeleteMode();
                }
            }

            toolbarListener.updateDeleteButton();
            bottomBarListener.updateItems(adapter.selectionTracker);
        }
    }

    /**
     * Drives the toolbar menu built in onCreate. suspended is true from onDestroyView until the
     * next onViewCreated, so clicks are swallowed and updates skipped while the view is gone.
     */
    private final class ToolbarListener implements MenuCallback {

        boolean suspended;

        private MenuItemController menu;

        @Override
        public void setController(MenuItemController c) {
            menu = c;
            updateDeleteButton();
        }

        @Override
        public boolean onItemClick(int itemId) {
            // Still returns true, so the click counts as handled.
            if (suspended) {
                return true;
            }
            switch (itemId) {
                case R.string.bookmarks_menu_select:
                    enterDeleteMode();
                    break;
                case R.string.downloads_settings:
                    // Remembers the back stack entry on top now. onStackReturn shows the speed
                    // header again only once the stack is back at this entry.
                    backStackIndex = getStackIndex();
                    // Until then showSpeedHeader returns early, even when onResume calls it.
                    deletePending = true;
                    hideSpeedHeader();
                    BaseSettingsFragment.showFragment(new PrivacyFragment());
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * The select item is enabled and shown only while the adapter has downloads. menu is null
         * before setController and after onDismiss.
         */
        void updateDeleteButton() {
            if (menu == null || suspended) return;
            boolean enabled = adapter.getDownloadCount() > 0;
            menu.setEnabled3(R.string.bookmarks_menu_select, enabled);
            menu.setVisible(R.string.bookmarks_menu_select, enabled);
        }

        @Override
        public void onDismiss() {
            menu = null;
        }
    }

    /**
     * Feeds the overflow menu that onCreate attaches to the selection bar. setItemState ties
     * enabled and visible together, so a disabled item is also hidden.
     */
    private final class BottomBarListener implements MenuCallback {

        private MenuItemController menu;

        private void setItemState(int itemId, boolean enabled) {
            menu.setEnabled3(itemId, enabled);
            menu.setVisible(itemId, enabled);
        }

        @Override
        public void setController(MenuItemController b) {
            menu = b;
            updateItems(adapter.selectionTracker);
        }

        /**
         * Select all is offered until every row is selected, deselect while anything is selected.
         * Remove from list and its divider are offered only outside low-storage mode and only when
         * every selected download can be resumed.
         */
        void updateItems(SelectionTracker2 selection) {
            if (menu == null) return;
            int n = selection.size();
            boolean selectionState = n > 0;
            boolean resumable = isSelectionResumable(selection);
            // For example, 5 downloads give an itemCount of 6, so select all disappears exactly
            // when n reaches 5.
            int itemCount = adapter.getItemCount();
            // The adapter's item count includes the header
            boolean selectAllState = n != itemCount - 1;
            setItemState(R.string.downloads_select_all, selectAllState);
            setItemState(R.string.bookmarks_menu_deselect, selectionState);
            setItemState(R.string.downloads_remove_from_list, !deleteMode && resumable);
            setItemState(R.id.download_menu_divider, !deleteMode && resumable);
        }

        @Override
        public void onDismiss() {
            menu = null;
        }

        @Override
        public boolean onItemClick(int a) {
            switch (a) {
                case R.string.bookmarks_menu_deselect: {
                    // Deselect leaves selection mode entirely, and that also clears every selected
                    // id.
                    exitDeleteMode();
                    break;
                }
                case R.string.downloads_select_all: {
                    // Selects the id of every download currently in the adapter's list.
                    for (Download download : adapter.list.items) {
                        adapter.selectionTracker.select(download.id);
                    }
                    break;
                }
                case R.string.downloads_remove_from_list: {
                    // runForSelection passes the selected downloads to RemoveCallback and then
                    // leaves selection mode.
                    runForSelection(new RemoveCallback(DownloadsFragment.this));
                    break;
                }
                default:
                    break;
            }

            return true;
        }
    }

    /**
     * Takes items off the list and out of the manager while keeping their files; the removal can
     * be undone until the message goes.
     */
    private static final class RemoveCallback implements ValueConsumer<List<Download>> {

        final DownloadsFragment fragment;

        private RemoveCallback(DownloadsFragment s) {
            this.fragment = s;
        }

        @Override
        public void accept(List<Download> items) {
            // The undo message switches to the removing text once. Later calls keep the current
            // message.
            if (fragment.mode != RemovalMode.REMOVING) {
                fragment.actionMode.hideMessage();
                fragment.actionMode.setMessageResId(RemovalMode.REMOVING.messageRes);
                // onItemsRemoved in onViewCreated reads mode when it runs, so the mode set here
                // decides whether queued items are stopped or deleted.
                fragment.mode = RemovalMode.REMOVING;
            }
            fragment.actionMode.removeItems(items);
        }
    }

    /**
     * The callback that's initiated to delete items from the adapter, update the UI and fire an
     * event publicly.
     */
    /**
     * Offers the selected files to other apps: one file goes out with ACTION_SEND and its own
     * type, several with ACTION_SEND_MULTIPLE. Downloads without a file are left out.
     */
    private static final class ShareSelectionCallback implements ValueConsumer<List<Download>> {

        final DownloadsFragment fragment;

        private ShareSelectionCallback(DownloadsFragment s) {
            this.fragment = s;
        }

        @Override
        public void accept(List<Download> items) {
            java.util.ArrayList<android.net.Uri> uris = new java.util.ArrayList<>();
            String type = null;
            for (Download item : items) {
                if (item.file == null) {
                    continue;
                }
                uris.add(item.file.toContentUri());
                String itemType = item.getMimeType();
                // One common type when all agree, otherwise any type.
                type = type == null ? itemType : (type.equals(itemType) ? type : "*/*");
            }
            // Nothing is sent when no selected download has a file.
            if (uris.isEmpty()) {
                return;
            }
            android.content.Intent intent;
            if (uris.size() == 1) {
                intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_STREAM, uris.get(0));
            } else {
                intent = new android.content.Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);
            }
            intent.setType(type == null ? "*/*" : type);
            // The read grant lets the receiving app open the content URIs.
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                fragment.startActivity(android.content.Intent.createChooser(intent, null));
            } catch (android.content.ActivityNotFoundException e) {
                // Nothing can take the files.
            }
        }
    }

    /**
     * Deletes downloads through the undo controller. When a low-storage preselection is pending,
     * it also reports how the cleanup went. Items are counted by whether they were in the
     * preselection: with A and B preselected and C added by hand, deleting all three gives 2
     * contained and 1 other. After the delay, a normal storage level gives RESOLVED. Otherwise, no
     * items counted gives UNCHANGED and any count gives IMPROVED.
     */
    private static final class DeleteCallback implements ValueConsumer<List<Download>> {

        final DownloadsFragment fragment;

        private DeleteCallback(DownloadsFragment s) {
            this.fragment = s;
        }

        @Override
        public void accept(List<Download> items) {
            if (fragment.mode != RemovalMode.DELETING) {
                fragment.actionMode.hideMessage();
                fragment.actionMode.setMessageResId(RemovalMode.DELETING.messageRes);
                fragment.mode = RemovalMode.DELETING;
            }
            fragment.actionMode.removeItems(items);
            if (fragment.selectionSnapshot != null) {
                long countContained = 0;
                long countOther = 0;
                for (Download item : items) {
                    if (fragment.selectionSnapshot.contains(item)) {
                        countContained++;
                    } else {
                        countOther++;
                    }
                }
                final long resultCountBig = countContained;
                final long otherCount = countOther;
                // activateDeleteMode is read now because runForSelection calls exitDeleteMode
                // right after accept, and that clears the field before the delayed report runs.
                final boolean flagged = fragment.activateDeleteMode;
                // Free space is measured 5000 ms after this call, not at the time of the delete.
                UiThreads.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CleanupResult tier;
                        if (StorageMonitor.levelFor(StorageMonitor.currentLocationSpace()) == StorageLevel.NORMAL) {
                            tier = CleanupResult.RESOLVED;
                        } else {
                            if (resultCountBig == 0 && otherCount == 0) {
                                tier = CleanupResult.UNCHANGED;
                            } else {
                                tier = CleanupResult.IMPROVED;
                            }
                        }
                        EventBus.post(flagged ? ResultInfo.flagged(resultCountBig, otherCount, tier) : ResultInfo.of(resultCountBig, otherCount, tier));
                    }
                }, 5000L);
                // Clearing the snapshot means only the first delete after a preselection reports.
                // It also keeps exitDeleteMode from posting its own UNCHANGED result.
                fragment.selectionSnapshot = null;
            }
        }
    }

    /**
     * Bus subscriber registered in onViewCreated and unregistered in onDestroyView, so its
     * handlers run only while the view exists.
     */
    private final class EventHandler {

        @Subscribe
        public void onDownloadRevived(BrowserRequest r) {
            if (r.source == OpenSource.ExpiredDownloadRevival) {
                // close is posted to the view's message queue rather than called during event
                // delivery.
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        close();
                    }
                });
            }
        }

        @Subscribe
        public void onSelectionChanged(SelectionChangedEvent r) {
            // Items named in a SelectionChangedEvent are handed to the undo controller just like a
            // removal.
            actionMode.removeItems(r.items);
        }

        @Subscribe
        public void onDownloadCompleted(DownloadFinishedEvent r) {
            // A download that completes while the bar is up can change what the selection allows,
            // such as share, which needs every selected download completed.
            if (r.status == TaskState.COMPLETED && navigation.selected) {
                updateSelection(adapter.selectionTracker);
            }
        }

        @Subscribe
        public void onDeleteModeRequested(DeleteModeEvent e) {
            // While the flag is set, results are posted with ResultInfo.flagged and onResume
            // starts low-storage mode again. exitDeleteMode clears it.
            activateDeleteMode = true;
            startLowStorageMode();
        }

        @Subscribe
        public void onFocusRequested(FocusRequestEvent e) {
            // Writes the request into the arguments with delete mode off, so a view rebuilt from
            // the arguments focuses this download again.
            putArguments(DownloadsFragment.this, e.downloadId, e.expandSheet, false);
            scrollToDownload(e.downloadId);
            if (sortType != StorageLevel.NORMAL && e.expandSheet)
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Posted with true when showSpeedHeader runs and false when hideSpeedHeader runs. Its private
     * constructor limits creation to this class.
     */
    public static final class SheetExpandEvent {

        public final boolean expanded;

        private SheetExpandEvent(boolean expanded) {
            this.expanded = expanded;
        }
    }

    /**
     * Supplies the share and delete icons of the selection bar. Both start disabled;
     * updateSelection enables them according to the selection.
     */
    private static final class SelectionActionsProvider implements View.OnClickListener, FeatureProvider {
        private final DownloadsFragment fragment;

        private SelectionActionsProvider(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public List<ItemView> createItems(Context context, ItemFactory factory) {
            ItemView shareItem = factory.createIconItem(DrawableLoader.load(context, R.string.glyph_download_share), this, R.id.share_downloads);
            shareItem.enabled = false;
            ItemView deleteItem = factory.createIconItem(DrawableLoader.load(context, R.string.glyph_download_delete), this, R.id.delete_selected_downloads);
            deleteItem.enabled = false;
            return Arrays.asList(shareItem, deleteItem);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_selected_downloads:
                    fragment.runForSelection(new DeleteCallback(fragment));
                    break;
                case R.id.share_downloads:
                    fragment.runForSelection(new ShareSelectionCallback(fragment));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Filter handed to the adapter; it adds no members of its own.
     */
    private static final class DefaultFilter implements DownloadFilter {
        private DefaultFilter() {
        }
    }

    public static DownloadsFragment newInstance(int downloadId, boolean expandLowStorageSheet, boolean activateDeleteMode) {
        DownloadsFragment fragment = new DownloadsFragment();
        putArguments(fragment, downloadId, expandLowStorageSheet, activateDeleteMode);
        return fragment;
    }

    /**
     * Changes an existing arguments bundle in place and calls setArguments only when there is
     * none. This lets onFocusRequested use it on a fragment already in use. All three keys are
     * overwritten on every call.
     */
    static void putArguments(Fragment fragment, int downloadId, boolean expandLowStorageSheet, boolean activateDeleteMode) {
        Bundle args = fragment.getArguments();
        Bundle newArgs = args != null ? args : new Bundle();
        newArgs.putInt(ARG_FOCUSED_DOWNLOAD, downloadId);
        newArgs.putBoolean(ARG_SHEET_EXPAND, expandLowStorageSheet);
        newArgs.putBoolean(ARG_LOW_STORAGE_MODE, activateDeleteMode);
        if (args != newArgs) {
            fragment.setArguments(newArgs);
        }
    }

    private RecyclerView recyclerView;

    /**
     * Created in onViewCreated; the selection tracker, the list and the undo state all live in it.
     */
    DownloadAdapter adapter;


    private DownloadHeaderSpeedView speedView;


    private View headerView;

    final ToolbarListener toolbarListener = new ToolbarListener();
    final BottomBarListener bottomBarListener = new BottomBarListener();

    private DownloadsView downloadsView;

    /**
     * Toolbar item from the base class binder. Its selected flag is what the fragment checks to
     * know whether selection mode is on.
     */
    final ActionBarItem navigation = binder.builder;
    /**
     * Selection bar; its navigation click leaves selection mode. onCreate makes it navigation's
     * parent.
     */
    private final ActionBarItem actionBar = ActionBarItem.createDefault(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            exitDeleteMode();
        }
    });


    /**
     * True while low-storage mode is on, with the list sorted by size and the size header shown.
     * It is set only in startLowStorageMode and cleared only in exitDeleteMode.
     */
    boolean deleteMode;

    /**
     * Undo controller created in onViewCreated; removals queue here before onItemsRemoved acts on
     * them.
     */
    RemovalUndoController<Download> actionMode;
    private final EventHandler eventListener = new EventHandler();
    /**
     * Picks the undo message and what onItemsRemoved does with the items. RemoveCallback and
     * DeleteCallback switch it.
     */
    RemovalMode mode = RemovalMode.REMOVING;
    final StorageMonitor downloadManager = AppContext.getStorageHelper().monitor;
    /**
     * Registered with the monitor on resume and removed on pause when set.
     */
    SpaceListener downloadListener;
    private boolean resumed;

    /**
     * Requested low-storage mode. It is read from the arguments or set by DeleteModeEvent, acted
     * on in onResume, and cleared in exitDeleteMode.
     */
    boolean activateDeleteMode;
    /**
     * Serves both as the sheet's peek height and as the list's bottom margin while the sheet is
     * collapsed, so the two stay equal.
     */
    private final int collapsedMargin = (int) ScreenUtil.dpToPx(80.0F);

    BottomSheetBehavior<StorageWarningSheet> sheetBehavior;

    /**
     * Whether the speed header is active. It makes repeated show or hide calls do nothing.
     */
    private boolean lowStorageShown;
    private final StorageListener storageListener = new StorageListener(this);
    int sortType = StorageLevel.NORMAL;

    private boolean expandLowStorageSheet;

    StorageWarningSheet storageWarningSheet;
    SharedPreferences prefs = AppContext.getPreferences(PrefName.DOWNLOADS);
    /**
     * Free space stored by recordPauseTime. -1 means nothing is stored; onResume posts a result
     * and resets it.
     */
    private long pauseTime = -1;
    private DownloadFilter filter = new DefaultFilter();
    /**
     * Set while the settings screen opened from the toolbar is on top; blocks showSpeedHeader.
     */
    boolean deletePending;
    int backStackIndex;
    private DownloadFilter comparator = new EmptyFieldFilter();
    /**
     * Downloads preselected by startLowStorageMode. Non-null marks a pending cleanup result,
     * posted either by DeleteCallback or, as unchanged, by exitDeleteMode.
     */
    List<Download> selectionSnapshot;

    /**
     * Tapping the collapsed sheet expands it and reports SELECTION_ENTERED; taps in any other
     * state do nothing.
     */
    class SheetClickListener implements View.OnClickListener {
        SheetClickListener() {
        }

        public final void onClick(View view) {
            if (DownloadsFragment.this.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                DownloadsFragment.this.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                EventBus.post(ResultInfo.forSheetAction(SheetAction.SELECTION_ENTERED));
            }
        }
    }

    public DownloadsFragment() {
        super(R.string.downloads_title);
        binder.builder.withListener(ButtonRowBinder.create(new ToolbarProvider(this)));
    }

    /**
     * Detects the list by its view id in the activity's current view tree.
     */
    public static boolean hasDownloadsView(Activity downloadsActivity) {
        return downloadsActivity.findViewById(R.id.downloads_list) != null;
    }

    /**
     * An empty selection only leaves selection mode. Otherwise the consumer gets the items first
     * and selection mode is left afterwards. That order lets the consumer read activateDeleteMode
     * and selectionSnapshot before exitDeleteMode resets them.
     */
    private void runForSelection(ValueConsumer<List<Download>> consumer) {
        List<Download> items = adapter.getSelectedItems();
        if (items.isEmpty()) {
            exitDeleteMode();
        } else {
            consumer.accept(items);
            if (navigation.selected) {
                exitDeleteMode();
            }
        }
    }

    /**
     * Returns true only when something is selected and every selected id maps to a download that
     * finished successfully. An id no longer found in the adapter gives false. updateSelection
     * uses it to enable share.
     */
    private boolean allSelectedCompleted(SelectionTracker2 selection) {
        if (selection.isEmpty()) {
            return false;
        }
        for (Long id : Collections.unmodifiableSet(selection.selectedIds)) {
            Download download = adapter.findDownload(id.longValue());
            if (download == null || !DownloadViewHolder.isCompletedOk(download)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same walk as allSelectedCompleted, using canResume. It decides whether remove from list is
     * offered.
     */
    private boolean isSelectionResumable(SelectionTracker2 selection) {
        if (selection.isEmpty()) {
            return false;
        }
        for (Long id : Collections.unmodifiableSet(selection.selectedIds)) {
            Download download = adapter.findDownload(id.longValue());
            if (download == null || !DownloadViewHolder.canResume(download)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The header swaps the speed logo for the size summary, and showing the summary also
     * recomputes its total.
     */
    private void setHeaderVisible(boolean displayHeader) {
        headerView.findViewById(R.id.speed_logo).setVisibility(displayHeader ? View.GONE : View.VISIBLE);
        headerView.findViewById(R.id.size_summary).setVisibility(displayHeader ? View.VISIBLE : View.GONE);
        if (displayHeader) {
            updateSizeText();
        }
    }

    /**
     * Acts only when the request differs from the current state, judged by hideability. Expanded
     * means not hideable, collapsed, with the list given a bottom margin of collapsedMargin.
     * Otherwise the sheet is hidden and the margin dropped.
     */
    final void setSheetExpanded(boolean expanded) {
        if (sheetBehavior.isHideable() != !expanded) {
            sheetBehavior.setHideable(!expanded);
            sheetBehavior.setState(expanded ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_HIDDEN);
            ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            l.bottomMargin = expanded ? collapsedMargin : 0;
            recyclerView.requestLayout();
        }
    }

    /**
     * i indexes the storage helper's downloads list, not the adapter. Negative or out-of-range
     * values do nothing, as does a call before the view exists.
     */
    private void scrollToDownload(int i) {
        if (downloadsView != null && i >= 0) {

            List<Download> downloads = Collections.unmodifiableList(AppContext.getStorageHelper().downloads);
            if (i < downloads.size()) {
                // If the download is not in the adapter's list, indexOf gives -1 and the scroll
                // goes to position 0, the header.
                Download download = downloads.get(i);
                // The first adapter position is taken by the header
                recyclerView.scrollToPosition(adapter.list.items.indexOf(download) + 1);
            }
        }
    }

    /**
     * Refreshes the selection bar: the title with the plural count, and share only outside
     * low-storage mode when every selected download completed. Delete is enabled whenever anything
     * is selected, and the overflow items are updated last.
     */
    private void updateSelection(SelectionTracker2 selection) {
        int n = selection.size();
        boolean selectionState = n > 0;
        Resources resources = getResources();
        actionBar.setTitle(resources.getQuantityString(R.plurals.downloads_selected_count, n, Integer.valueOf(n)));
        boolean shareState = !deleteMode && allSelectedCompleted(selection);
        actionBar.setItemEnabled(R.id.share_downloads, shareState);
        actionBar.setItemEnabled(R.id.delete_selected_downloads, selectionState);
        bottomBarListener.updateItems(selection);
    }

    /**
     * Id of the top back stack entry. It expects a non-empty back stack, since it reads index
     * count minus one.
     */
    final int getStackIndex() {
        FragmentManager manager = getFragmentManager();
        return manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getId();
    }

    /**
     * Runs only when the header is not yet shown, the fragment is resumed, and no settings screen
     * is pending. It starts the speed view's observer once, resets lastUptime and re-sorts the
     * list before redrawing it.
     */
    private void showSpeedHeader() {
        if (lowStorageShown || !resumed || deletePending) return;
        EventBus.post(new SheetExpandEvent(true));
        lowStorageShown = true;
        DownloadHeaderSpeedView speedView = this.speedView;
        if (!speedView.active) {
            speedView.active = true;
            speedView.cleaner.addObserver(speedView.speedListener, "default_predicate");
        }
        adapter.selection.lastUptime = 0;
        adapter.refreshSortedList();
        adapter.notifyDataSetChanged();
    }

    /**
     * Undoes showSpeedHeader. Once the header is hidden, further calls return at once.
     */
    final void hideSpeedHeader() {
        if (!lowStorageShown) return;
        EventBus.post(new SheetExpandEvent(false));
        lowStorageShown = false;
        DownloadHeaderSpeedView speedView = this.speedView;
        if (speedView.active) {
            speedView.active = false;
            speedView.cleaner.removeObserver(speedView.speedListener, "default_predicate");
        }
    }


    /**
     * Leaves selection mode, and low-storage mode too if it is on. Leaving low-storage mode with
     * an unused preselection reports an unchanged cleanup, restores the saved sort order and the
     * storage-level sort, and swaps the header back. The selection part runs even when deleteMode
     * is false, so this also ends plain selection.
     */
    final void exitDeleteMode() {
        if (deleteMode) {
            deleteMode = false;
            if (selectionSnapshot != null) {
                EventBus.post(activateDeleteMode ? ResultInfo.flagged(0, 0, CleanupResult.UNCHANGED) : ResultInfo.of(0, 0, CleanupResult.UNCHANGED));
                selectionSnapshot = null;
            }
            activateDeleteMode = false;
            adapter.applySortOrder(adapter.loadSortOrder(), true);
            storageListener.applySortType(sortType);
            setHeaderVisible(false);
        }
        // Re-enables the sheet action that enterDeleteMode turns off.
        storageWarningSheet.setActionEnabled(true);
        navigation.deselect();
        SelectionTracker2 selection = adapter.selectionTracker;
        // Selection is switched off and the ids cleared before listeners are told, so they see an
        // empty selection.
        selection.selectionEnabled = false;
        selection.selectedIds.clear();
        selection.notifyModeChanged();
    }

    /**
     * Turns selection on without touching deleteMode. A visible sheet, which is one that is not
     * hideable, is collapsed first.
     */
    final void enterDeleteMode() {
        if (!sheetBehavior.isHideable()) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        storageWarningSheet.setActionEnabled(false);
        DownloadAdapter adapter = this.adapter;
        adapter.undoState.cancel();
        SelectionTracker2 selection = adapter.selectionTracker;
        selection.selectionEnabled = true;
        selection.notifyModeChanged();
        navigation.select();
    }

    /**
     * Sums getSize over the selected downloads and shows it, formatted by
     * Formatter.formatFileSize, in the header summary. An empty selection shows a zero size.
     */
    private void updateSizeText() {
        long totalSize = 0;
        for (Download download : adapter.getSelectedItems()) {
            totalSize += download.getSize();
        }
        Context context = getContext();
        String sizeText = context.getResources().getString(R.string.downloads_size_summary, Formatter.formatFileSize(context, totalSize));
        ((StylingTextView) headerView.findViewById(R.id.size_summary_text)).setText(sizeText);
    }

    @Override
    public boolean onMenuPressed() {
        navigation.runCallback();
        return true;
    }

    /**
     * The first selection enters selection mode. Dropping the last selection leaves it, except in
     * low-storage mode, where the bar stays so downloads can be chosen again. While the bar is up,
     * its state is refreshed, and in low-storage mode the size total too.
     */
    @Override
    public void onItemToggled(SelectionTracker2 selectionTracker, long id) {
        boolean hasSelection = !selectionTracker.isEmpty();

        if (hasSelection && !navigation.selected) {
            enterDeleteMode();
        } else if (!hasSelection && navigation.selected && !deleteMode) {
            exitDeleteMode();
        }

        if (navigation.selected) {
            updateSelection(selectionTracker);
            if (deleteMode) {
                updateSizeText();
            }
        }
    }

    @Override
    public void onSelectionModeChanged(SelectionTracker2 selection, boolean b) {
        if (b) {
            updateSelection(selection);
        }
    }

    /**
     * A dispatched dismiss first gives way to a navigation callback, then to leaving selection
     * mode. Only when neither applies is the fragment closed.
     */
    @Override
    protected void dismissFragment(boolean dispatchEvent) {
        if (dispatchEvent) {
            if (navigation.hasCallback()) {
                return;
            }
            if (navigation.selected) {
                exitDeleteMode();
                return;
            }
        }
        super.dismissFragment(dispatchEvent);
    }

    @Override
    public void onBackStackChanged() {
        onStackReturn();
    }

    /**
     * Called from onResume and on each back stack change. It shows the speed header again once the
     * entry recorded when settings opened is back on top.
     */
    void onStackReturn() {
        if (deletePending && backStackIndex == getStackIndex()) {
            deletePending = false;
            showSpeedHeader();
        }
    }

    /**
     * Stores current free space so onResume can measure what was freed meanwhile.
     */
    @Override
    public void recordPauseTime() {
        pauseTime = StorageMonitor.currentLocationSpace();
    }

    /**
     * When free space reads -1, the sheet is hidden and nothing else changes.
     */
    @Override
    public void startLowStorageMode() {
        long freeSpace = DownloadFileUtils.getFreeSpace(AppInitializer.getSettingsManager().getDownloadsLocation().resolvePath(AppContext.getContext()), 0L);
        if (freeSpace == -1) {
            setSheetExpanded(false);
        } else {
            // Returning here keeps the preselection from repeating when onResume calls this again.
            if (deleteMode) return;
            deleteMode = true;
            downloadListener = null;
            // Sorting by size orders adapter.list.items largest first, which the preselection loop
            // below relies on.
            adapter.applySortOrder(SortOrder2.SIZE, false);
            setHeaderVisible(true);
            recyclerView.scrollToPosition(0);
            enterDeleteMode();
            // Preselect deletable downloads, largest first, until about 100 MB would be free
            long enoughSpace = 104857600L - freeSpace;
            // enoughSpace is the number of bytes still missing to 104857600, or 100 MiB. With 40
            // MiB free it is 60 MiB, so downloads of 50 and 30 MiB are both selected and the loop
            // stops at 80. With more than 100 MiB free it is negative, and only the first
            // deletable download is selected.
            DownloadAdapter adapter = this.adapter;
            // Preselection happens only if enterDeleteMode actually enabled selection.
            if (adapter.selectionTracker.selectionEnabled) {
                long selectedSize = 0;
                for (Download download : adapter.list.items) {
                    if (download.isDeletable()) {
                        adapter.selectionTracker.select(download.id);
                        selectedSize += download.getSize();
                        if (enoughSpace <= selectedSize) {
                            break;
                        }
                    }
                }
            }
            // The snapshot is the preselection that DeleteCallback later compares against what
            // gets deleted.
            selectionSnapshot = this.adapter.getSelectedItems();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EventBus.post(new AttachEvent());
    }

    /**
     * Builds both menus before any view exists: toolbar items go to toolbarListener, selection-bar
     * overflow items to bottomBarListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder.createMenu(getContext(), toolbarListener)
                .addTextItem(R.string.bookmarks_menu_select)
                .addTextItem(R.string.downloads_settings);

        actionBar.attachAction(getContext(), bottomBarListener)
                .addTextItem(R.string.downloads_remove_from_list)
                .addCustomItem(R.id.download_menu_divider)
                .addTextItem(R.string.downloads_select_all)
                .addTextItem(R.string.bookmarks_menu_deselect);

        actionBar.withListener(ButtonRowBinder.create(new SelectionActionsProvider(this)));
        actionBar.customView = null;
        actionBar.update();
        // The selection bar is the item that selecting the toolbar fades in.
        navigation.parent = actionBar;
        navigation.contextualEnabled = true;
        navigation.customView = null;
        navigation.update();
    }

    /**
     * Undoes the registrations made in onViewCreated and suspends toolbarListener, which reads the
     * adapter.
     */
    @Override
    public void onDestroyView() {

        getFragmentManager().removeOnBackStackChangedListener(this);

        EventBus.unregister(eventListener);
        downloadsView = null;
        speedView = null;
        // Hides the undo message tied to this view.
        actionMode.hideMessage();
        EventBus.unregister(adapter.eventListener);
        adapter.undoState.cancel();
        toolbarListener.suspended = true;
        super.onDestroyView();
    }


    /**
     * Stops storage monitoring for this screen, drops the space listener and hides the speed
     * header.
     */
    @Override
    public void onPause() {
        super.onPause();
        StorageMonitor roomMonitor = downloadManager;
        StorageListener roomListener = storageListener;
        roomMonitor.listeners.remove(roomListener);
        // The refresher belongs to the monitor, so it is cancelled only when no listener is left.
        if (roomMonitor.listeners.isEmpty()) {
            UiThreads.cancel(roomMonitor.refresher);
        }
        if (downloadListener != null) {
            downloadManager.removeSpaceListener(downloadListener);
            downloadListener = null;
        }
        resumed = false;
        hideSpeedHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed must be set before showSpeedHeader, which returns early otherwise.
        resumed = true;
        showSpeedHeader();
        onStackReturn();
        adapter.updateVisibleHolders(false);
        downloadManager.addLevelListener(storageListener, true);
        if (downloadListener != null) {
            downloadManager.addSpaceListener(downloadListener);
        }
        // Reapplies a requested low-storage mode; startLowStorageMode returns at once if it is
        // already on.
        if (activateDeleteMode) {
            startLowStorageMode();
        }
        if (pauseTime >= 0) {
            // With 0.5 GiB free at pause and 1.2 GiB now, the 0.7 GiB gain gives UNCHANGED, unless
            // the level is already normal, which gives RESOLVED.
            final long newCurrentSpace = StorageMonitor.currentLocationSpace();
            final int level = StorageMonitor.levelFor(newCurrentSpace);
            // Less than 1 GB freed while away counts as unchanged
            EventBus.post(ResultInfo.forResult(level == StorageLevel.NORMAL ? CleanupResult.RESOLVED
                    : (newCurrentSpace - pauseTime < 1073741824L ? CleanupResult.UNCHANGED
                    : CleanupResult.IMPROVED)));
            // Resetting to -1 means each recordPauseTime yields one report.
            pauseTime = -1;
        }
    }

    /**
     * Adds the list to the base container, creates the adapter with the header, and registers the
     * bus listeners. toolbarListener is unsuspended only once the new adapter exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        downloadsView = (DownloadsView) inflater.inflate(R.layout.downloads_view, container, false);
        container.addView(downloadsView);
        recyclerView = downloadsView.findViewById(R.id.downloads_list);
        Context context = getContext();
        headerView = LayoutInflater.from(context).inflate(R.layout.downloads_header, downloadsView, false);
        speedView = headerView.findViewById(R.id.speed_logo);
        headerView.setVisibility(View.VISIBLE);
        adapter = new DownloadAdapter(this, recyclerView, headerView, filter, comparator);
        EventBus.register(adapter.eventListener);
        toolbarListener.suspended = false;
        downloadsView.adapter = adapter;
        downloadsView.recyclerView.setAdapter(adapter);
        adapter.selectionTracker.addListener(this);
        View appHeader = view.findViewById(R.id.header_text);
        appHeader.setVisibility(View.GONE);
        EventBus.register(eventListener);

        // Saved state takes the place of the arguments rather than being merged with them.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            // A missing key reads as 0 from a Bundle, which focuses the first download.
            scrollToDownload(savedInstanceState.getInt(ARG_FOCUSED_DOWNLOAD));
            expandLowStorageSheet = savedInstanceState.getBoolean(ARG_SHEET_EXPAND);
            activateDeleteMode = savedInstanceState.getBoolean(ARG_LOW_STORAGE_MODE);
        }


        // Items reported here are stopped when mode is REMOVING and deleted otherwise. mode is
        // read at this moment, not when the items were queued.
        actionMode = RemovalUndoController.create(getActivity(), new RemovalCallback<Download>() {
            @Override
            public void onItemsRemoved(List<Download> items) {
                DownloadManager downloadManager = AppContext.getStorageHelper();
                for (Download item : items) {
                    if (mode == RemovalMode.REMOVING) {
                        downloadManager.stopDownload(item);
                    } else {
                        downloadManager.deleteDownload(item);
                    }
                }
            }
        }, adapter, false);
        // The first message matches the starting REMOVING mode.
        actionMode.setMessageResId(mode.messageRes);

        // onItemRemoved deletes one download through DeleteCallback. onItemAdded moves playback
        // off the download and then takes it off the list through RemoveCallback.
        adapter.listener = new DownloadActionListener2() {

            @Override
            public final void onItemRemoved(Download download) {
                new DeleteCallback(DownloadsFragment.this).accept(Collections.singletonList(download));
            }

            @Override
            public final void onItemAdded(Download download) {
                // Move playback away from the download before it goes
                if (download.hasPlayback()) {
                    PlaybackCallback playback = download.playback;
                    if (playback.controller != null) {
                        MediaControllerCompat.TransportControls controls = playback.controller.getTransportControls();
                        if (controls != null) {
                            List<MediaSessionCompat.QueueItem> queue = playback.controller.getQueue();
                            if (queue != null && queue.size() > 1) {
                                controls.skipToNext();
                            } else {
                                controls.stop();
                            }
                        }
                    }
                }
                new RemoveCallback(DownloadsFragment.this).accept(Collections.singletonList(download));
            }
        };

        // Called once by hand so the menus match the current count before the first change
        // arrives.
        AdapterObserver observer = new AdapterObserver();
        observer.onChanged();
        adapter.registerDataSetObserver(observer);

        storageWarningSheet = view.findViewById(R.id.low_storage_warning);
        storageWarningSheet.controller = this;
        sheetBehavior = new BottomSheetBehavior<>();
        ((CoordinatorLayout.LayoutParams) storageWarningSheet.getLayoutParams()).setBehavior(sheetBehavior);
        // Peek height equals collapsedMargin, the same margin setSheetExpanded gives the list. The
        // sheet starts hidden and hideable, which setSheetExpanded reads as the not-expanded
        // state.
        sheetBehavior.setPeekHeight(collapsedMargin);
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Last state other than settling, or -1 before any change.
            private int lastState = -1;

            @Override
            public final void onSlide(View sheet, float progress) {
                storageWarningSheet.setAnimationProgress(progress);

            }

            @Override
            public final void onStateChanged(View sheet, int state) {
                // Results are posted only when leaving a drag. Settling is never stored, so
                // passing through it still counts as coming from the drag.
                if (lastState == BottomSheetBehavior.STATE_DRAGGING) {
                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        EventBus.post(ResultInfo.forSheetAction(SheetAction.SELECTION_ABANDONED));
                    } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                        EventBus.post(ResultInfo.forSheetAction(SheetAction.SELECTION_DESELECTED));
                    }
                }
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Collapsing resets the sheet's animation progress to zero.
                    storageWarningSheet.setAnimationProgress(0.0F);
                }
                if (state != BottomSheetBehavior.STATE_SETTLING) {
                    lastState = state;
                }
            }
        });
        storageWarningSheet.setOnClickListener(new SheetClickListener());
        // Expanding waits until the sheet has been laid out; runOnLayout defers the call until
        // then.
        if (expandLowStorageSheet) {
            ViewUtils.runOnLayout(storageWarningSheet, new LayoutCallback2() {
                @Override
                public void onLayout() {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        }
        // Lets onStackReturn show the header after settings closes; removed again in
        // onDestroyView.
        getFragmentManager().addOnBackStackChangedListener(this);
    }
}
