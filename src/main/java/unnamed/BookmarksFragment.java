/*
 * Shows a bookmark folder as a list and switches between two modes. In BROWSE mode a tap opens an
 * entry; in SELECT mode a tap toggles it in a shared selection. The selection lives in a
 * SelectedItemsObserver registered on the list adapter, and each item's expanded flag mirrors its
 * membership. setMode keeps both the flag and the list in step with the touch listener, the row
 * foregrounds and the controller. Toolbar and overflow menus are attached in onCreate. The
 * undoable removal controller, the touch-selection helper and drag handling are built in
 * onViewCreated, so they exist only between that call and onDestroyView. The sort order is
 * persisted under the "bm_sort" preference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BookmarksFragment extends BookmarkBrowseFragment {

    /**
     * Items are added here together with setting item.expanded = true. Leaving BROWSE-mode cleanup
     * to setMode resets both the flags and the list.
     */
    final SelectedItemsObserver selection = new SelectedItemsObserver();

    int mode = BookmarkMode.BROWSE;

    private final SharedPreferences sortPrefs = AppContext.getPrefs(PrefName.BOOKMARKS);
    /**
     * The toolbar's click listener always returns the fragment to BROWSE mode. onCreate attaches
     * its menu and its button row from ActionItemProvider.
     */
    private final ActionBarItem toolbar = ActionBarItem.createDefault(new ResetClickListener(BookmarksFragment.this));
    private ImageView addButton;
    private ImageView deleteButton;

    /**
     * dataObserver is the toolbar's action menu, refreshed through updateMenu on every selection
     * change. actionModeCallback backs the sort and select menu on controller.
     */
    private final ActionMenuController dataObserver = new ActionMenuController(this, (byte) 0);
    private final ContextMenuController actionModeCallback = new ContextMenuController(this, (byte) 0);

    /**
     * This is created in onViewCreated. refreshList and onHide check it for null before hiding its
     * message.
     */
    RemovalUndoController<BookmarkPickerItem> multiSelector;
    /**
     * The touch-selection helper is installed on the list in BROWSE mode and removed from it in
     * other modes.
     */
    private TouchSelectionHelper gestureListener;
    /**
     * This holds the drag listener that getFocusedItem reads. It is non-null only between
     * onViewCreated and onDestroyView.
     */
    private FilteredDragListener<BookmarkDragController> highlightHolder;
    public DragDropLayout dragHelper;
    DragHandle dragController;

    // Inflates a row for the given item and binds it to the current state
    static FrameLayout createItemView(BookmarksFragment fragment, BookmarkPickerItem item, ViewGroup parent) {
        // The row is inflated without attaching it, so the adapter's parent can add it. It is then
        // bound with the item being dragged and the current mode.
        FrameLayout layout = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmarks_list_item, parent, false);
        BookmarkViewBinder.bindItem(item, layout, fragment, fragment.getFocusedItem(), fragment.mode);
        return layout;
    }

    void openSelectedItems(boolean isPrivate) {
        // Folders in the selection become the leaf bookmarks returned by flattenLeaves. Example: 9
        // leaves show a confirmation dialog that later opens them through DeferredBatchRunnable,
        // while 8 leaves open at once.
        List<BookmarkItem> bookmarks = BookmarkUtils.flattenLeaves(BookmarkUtils.extractEntries(this.selection.items));
        if (bookmarks.size() > 8) {
            OpenBookmarksConfirmDialog.create(new DeferredBatchRunnable(this, bookmarks, isPrivate), bookmarks.size())
                    .show(getContext());
        } else {
            openItems(bookmarks, isPrivate);
        }
    }

    void showNewEntryEditor(boolean isFolder) {
        // A null entry asks the editor for a new bookmark or folder, placed in the folder being
        // shown.
        BookmarkActionBuilder builder = new BookmarkActionBuilder(null, isFolder);
        builder.target = getCurrentFolder();
        FragmentTransitionBuilder transition = FragmentTransition.forContentHost(builder.buildAction());
        transition.mode = TransitionMode.REPLACE;
        EventBus.post(transition.build());
    }

    void setFolderShown(boolean force) {
        // Example: with 3 items selected the toolbar title becomes "3". With 0 items, the title
        // and buttons change only when force is true, as setMode(SELECT) passes. The menu refresh
        // and the special-row rebind run either way.
        int size = this.selection.size();
        if (size > 0 || force) {
            String selectedItemCount = String.valueOf(size);
            toolbar.setTitle(selectedItemCount);
            updateButtons();
        }
        this.dataObserver.updateMenu();
        this.popFolder();
    }

    private void applySortOrder(boolean sort) {
        // true applies the adapter's default sort, and false restores the adapter's own order.
        if (sort) {
            BookmarksListAdapter a = (BookmarksListAdapter) super.getAdapter();
            a.sortByDefault();
        } else {
            BookmarksListAdapter a = (BookmarksListAdapter) super.getAdapter();
            a.resetSort();
        }
    }

    final BookmarkPickerItem getFocusedItem() {
        // Returns null while no drag listener exists, that is, before onViewCreated and after
        // onDestroyView.
        if (highlightHolder == null) {
            return null;
        }
        return highlightHolder.delegate.draggedItem;
    }

    void setMode(int mode) {
        // Setting the mode already in effect does nothing, so callers may request BROWSE freely.
        if (this.mode != mode) {
            this.mode = mode;
            if (this.mode == BookmarkMode.SELECT) {
                this.multiSelector.hideMessage();
            }

            boolean browsing = this.mode == BookmarkMode.BROWSE;
            getListView().setOnTouchListener(browsing ? gestureListener : null);

            if (this.mode == BookmarkMode.BROWSE) {
                // The expanded flag is reset on every selected item before selection.clear()
                // empties the list, so no row keeps a selected look.
                Iterable<BookmarkPickerItem> items = Collections.unmodifiableList(this.selection.items);
                for (BookmarkPickerItem item : items) {
                    item.expanded = false;
                }

                this.selection.clear();
                this.popFolder();
            }

            // Update all items to match current mode
            for (BookmarkPickerItem item : getAdapter2().getItems()) {
                BookmarkViewBinder.updateForeground(item, getListView().findItemView(item));
            }

            // The controller is told about the mode only after every visible row has been redrawn.
            if (this.mode == BookmarkMode.BROWSE) {
                this.controller.deselect();
            } else if (this.mode == BookmarkMode.SELECT) {
                // force is true so the title and buttons update even though the selection may
                // still be empty at this point.
                this.setFolderShown(true);
                this.updateButtons();
                this.controller.select();
            }
        }
    }

    final boolean setItemSelected(BookmarkPickerItem item, boolean selected) {
        // Returns false and changes nothing when the item already has the requested state. This
        // lets long-click report whether anything changed.
        if (item.expanded != selected) {
            item.expanded = selected;
            if (item.expanded) {
                selection.addItem(item);
            } else {
                selection.items.remove(item);
            }

            BookmarksFragment.this.setFolderShown(false);
            BookmarkViewBinder.updateForeground(item, getListView().findItemView(item));
            // Example: deselecting the only selected item empties the selection and returns to
            // BROWSE. Selecting any item, or deselecting one of several, keeps or enters SELECT.
            if (!item.expanded && BookmarksFragment.this.selection.isEmpty()) {
                BookmarksFragment.this.setMode(BookmarkMode.BROWSE);
            } else {
                BookmarksFragment.this.setMode(BookmarkMode.SELECT);
            }
            return true;
        }
        return false;
    }

    @Override
    protected final BookmarkListAdapter createAdapter() {
        BookmarksListAdapter listAdapter = new BookmarksListAdapter(this, getContext());
        SelectedItemsObserver observer = this.selection;
        if (observer.source != null) {
            observer.source.unregisterDataSetObserver(observer);
        }
        observer.source = listAdapter;
        observer.source.registerDataSetObserver(observer);
        return listAdapter;
    }

    @Override
    protected final int getLayoutResId() {
        // Returns the label for the stored order: the alphabetical one when "bm_sort" is true, and
        // the manual one otherwise or when the preference is unset.
        return this.sortPrefs.getBoolean("bm_sort", false)
                ? R.string.bookmarks_sort_alphabetical
                : R.string.bookmarks_sort_manual;
    }

    @Override
    protected final ListView findListView(View view) {
        return view.findViewById(R.id.list);
    }

    @Override
    protected final void onLoadStateChanged(boolean myBoolean) {
        // The order is applied to the adapter first and then stored. The preference write through
        // apply() is asynchronous.
        applySortOrder(myBoolean);
        this.sortPrefs.edit().putBoolean("bm_sort", myBoolean).apply();
    }

    @Override
    protected final void onViewInflated(View view, LayoutInflater inflater, Bundle bundle) {
        super.onViewInflated(view, inflater, bundle);
        // The toolbar layout is inflated into the base fragment's container. The two buttons are
        // looked up by the same ids ActionItemProvider gives its items.
        inflater.inflate(R.layout.toolbar_bookmarks_folder_browse, this.container, true);
        this.addButton = (ImageView) this.toolbar.findView(R.id.dialog_button_right);
        this.deleteButton = (ImageView) this.toolbar.findView(R.id.dialog_button_left);
    }

    @Override
    public final void dismissFragment(boolean myBool) {
        // When myBool is true, a pending controller callback absorbs the dismissal, and outside
        // BROWSE mode it only leaves selection mode. Only in other cases does the base class
        // dismiss.
        if (myBool) {
            if (controller.hasCallback()) {
                return;
            }

            if (mode != BookmarkMode.BROWSE) {
                setMode(BookmarkMode.BROWSE);
                return;
            }
        }

        super.dismissFragment(myBool);
    }

    @Override
    public final boolean onMenuPressed() {
        // The menu key always runs the controller callback and always reports the event as
        // handled.
        this.controller.runCallback();
        return true;
    }

    private void updateButtons() {
        // Update selection buttons
        BookmarkFolder currentFolder = this.getCurrentFolder();
        if (currentFolder != null) {
            // In the root folder the right button is hidden. Elsewhere it is visible and enabled
            // whenever at least one item is selected.
            if (BookmarkUtils.isRootFolder(currentFolder)) {
                this.addButton.setVisibility(View.GONE);
            } else {
                this.addButton.setVisibility(View.VISIBLE);
                this.addButton.setEnabled(!this.selection.isEmpty());
            }
        }

        // Enabled only when every selected item is a bookmark
        boolean enabled = false;
        if (!this.selection.items.isEmpty()) {
            enabled = true;
            for (BookmarkPickerItem item : this.selection.items) {
                // Example: selecting two NORMAL bookmarks and one item of another type leaves the
                // left button disabled, and an empty selection disables it too.
                boolean deletable = item.type == BookmarkItemType.NORMAL
                        || item.type == BookmarkItemType.ANDROID_BOOKMARK;
                if (!deletable) {
                    enabled = false;
                    break;
                }
            }
        }

        // The icon mirrors the left button's click branch. In the root folder or with more than
        // one item selected it uses the newwindow glyph (picker); with one item in another folder,
        // or with no folder, it uses whoosh_up.
        final int icon = currentFolder != null
                ? (BookmarkUtils.isRootFolder(currentFolder)
                    ? R.string.glyph_movetab_newwindow
                    : this.selection.size() > 1
                        ? R.string.glyph_movetab_newwindow
                        : R.string.glyph_movetab_whoosh_up
                    )
                : R.string.glyph_movetab_whoosh_up;
        this.deleteButton.setImageDrawable(DrawableLoader.load(this.getActivity(), icon));
        this.deleteButton.setEnabled(enabled);
    }

    @Override
    protected final void refreshList() {
        // After the base refresh, any touch-selection gesture in progress is reset and the undo
        // message is hidden, since the rows they referred to may be gone.
        super.refreshList();
        if (this.gestureListener != null) {
            this.gestureListener.reset();
        }

        if (this.multiSelector != null) {
            this.multiSelector.hideMessage();
        }
    }

    @Override
    public final void onHide() {
        if (this.gestureListener != null) {
            this.gestureListener.reset();
        }

        if (this.multiSelector != null) {
            this.multiSelector.hideMessage();
        }

        // Hiding the fragment always ends selection mode before the base class handles the hide.
        this.setMode(BookmarkMode.BROWSE);
        super.onHide();
    }

    @Override
    protected final void navigateUp() {
        this.toolbar.getActiveAction().hasMenu();
        // Leaving the folder first ends selection mode, so no selection carries over into the
        // parent folder.
        if (this.mode != BookmarkMode.BROWSE) {
            this.setMode(BookmarkMode.BROWSE);
        }

        this.controller.getActiveAction().hasMenu();
        super.navigateUp();
    }

    /** Opens the selected bookmarks, in private tabs when isPrivate is set. */
    static void callOpenSelectedItems(BookmarksFragment fragment, boolean isPrivate) {
        fragment.openSelectedItems(isPrivate);
    }

    /** Switches the list between sorted and stored order. */
    static void setSortOrder(BookmarksFragment fragment, boolean sorted) {
        fragment.onLoadStateChanged(sorted);
    }

    final BookmarksListAdapter getListAdapter() {
        return getAdapter2();
    }

    protected final BookmarksListAdapter getAdapter2() {
        // The cast holds because createAdapter always returns a BookmarksListAdapter.
        return (BookmarksListAdapter) super.getAdapter();
    }

    final BookmarksListView getListView() {
        return (BookmarksListView) super.getListViewInternal();
    }

    public final BookmarkManager getBookmarkAdapter() {
        // This exposes the same eventBus that moves, adds and removes entries, cast to
        // BookmarkManager.
        return (BookmarkManager) this.eventBus;
    }

    void openItems(List<BookmarkItem> bookmarks, boolean isPrivate) {
        DefaultMode browserMode;
        if (isPrivate) {
            browserMode = DefaultMode.PRIVATE;
        } else {
            browserMode = DefaultMode.DEFAULT;
        }

        // With tabs opening in the foreground the list closes first and the tabs open after it;
        // otherwise they open in the background, one hint toast is shown and the mode returns to
        // BROWSE.
        boolean foreground = AppInitializer.getSettingsManager().getTabDisposition() == TabDisposition.FOREGROUND;
        // Each bookmark becomes its own new-tab request in the chosen mode, and the requests are
        // posted in list order.
        Runnable runnable = () -> {
            for (BookmarkItem bookmark : bookmarks) {
                BrowserRequest b = BrowserRequestFactory.create(bookmark.getData().url).setNewTab(true);
                b.mode = browserMode;
                b.background = !foreground;
                EventBus.postOrDefer(b.build());
            }
            if (!foreground) {
                Toast.makeText(getActivity(), R.string.open_bookmark_folder_transition_hint, Toast.LENGTH_SHORT).show();
            }
        };
        if (foreground) {
            runWithDelay(runnable);
        } else {
            UiThreads.post(runnable);
            this.setMode(BookmarkMode.BROWSE);
        }
    }

    // Selects every visible item
    final void updateAddButton() {
        List items;
        selection.clear();
        items = getAdapter2().getItems();
        Iterator iterator = items.iterator();

        while (true) {
            BookmarkPickerItem item;
            do {
                if (!iterator.hasNext()) {
                    if (!selection.isEmpty()) {
                        setFolderShown(false);
                        BookmarksListView listView = getListView();
                        int i = 0;

                        // When already in SELECT mode, setMode below does nothing, so this loop is
                        // what redraws the visible rows as selected.
                        for (int childCount = listView.getChildCount(); i < childCount; ++i) {
                            View childView = listView.getChildAt(i);
                            if (childView != null) {
                                BookmarkPickerItem item_ = BookmarkViewBinder.getItemFromView(childView);
                                BookmarkViewBinder.updateForeground(item_, childView);
                            }
                        }

                        // If no item is visible, the selection stays empty and the mode is left
                        // unchanged.
                        setMode(BookmarkMode.SELECT);
                    }

                    return;
                }

                // The do-while skips items that are not visible. Example: of 5 items with 2
                // hidden, 3 become selected and the title shows "3".
                item = (BookmarkPickerItem) iterator.next();
            } while (!item.isVisible());

            item.expanded = true;
            selection.addItem(item);
        }
    }

    // Rebinds the first row when it is a special item
    final void popFolder() {
        BookmarkPickerItem item;
        // Only the first adapter row is checked, and only when its type is flagged special. An
        // empty adapter or an ordinary first row leaves everything as it is.
        if (this.adapter.isEmpty()
                || !(item = this.adapter.getItemAt(0)).type.special) {
            item = null;
        }

        if (item != null) {
            BookmarksListView listView = getListView();
            FrameLayout view = listView.findItemView(item);
            // The row is rebound only while its view is on screen.
            if (view != null) {
                BookmarkViewBinder.bindItem(item, view, this, getFocusedItem(), this.mode);
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        BookmarkPickerItem item = BookmarkViewBinder.getItemFromView(view);
        if (this.mode == BookmarkMode.BROWSE) {
            // The header row ("New folder", as the folder picker's label row) makes a folder here.
            if (item.type == BookmarkItemType.HEADER) {
                showNewEntryEditor(true);
            } else {
                openItem(item.entry);
            }
        } else if (this.mode == BookmarkMode.SELECT) {
            // Only trigger if item is actually visible
            if (item.isVisible()) {
                // In SELECT mode a tap toggles the item. Leaving the last selected item unselected
                // returns the fragment to BROWSE through setItemSelected.
                setItemSelected(item, !item.expanded);
            }
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        BookmarkPickerItem item = BookmarkViewBinder.getItemFromView(view);

        if (item.isVisible()) {
            int selectedCount = selection.size();

            // Dragging starts only for a bookmark that is, or would become, the sole selection
            boolean canAffixDragHandle = (selectedCount == 0 || (selectedCount == 1 && item.expanded))
                    && item.type == BookmarkItemType.NORMAL;

            if (canAffixDragHandle) {
                // The drag is posted to the view so that it starts after the long-click handling,
                // including the selection below, has finished.
                view.post(() -> dragController.onDropped(view, item));
            }

            boolean itemStatusChanged = setItemSelected(item, true);
            // The long press is consumed if it changed the selection or started a drag.
            // Long-pressing an already selected item with others selected returns false.
            return itemStatusChanged || canAffixDragHandle;
        } else {
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching posts DragPlaceholderB, and detaching posts DragPlaceholderA.
        EventBus.post(new DragPlaceholderB());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar menu offers open, open in private, a custom item, select all and deselect.
        // The controller menu offers two sort orders and select, with the toolbar set as the
        // controller's parent.
        this.toolbar.attachAction(this.getContext(), dataObserver)
                .addTextItem(R.string.bookmarks_menu_open)
                .addTextItem(R.string.bookmarks_menu_open_private)
                .addCustomItem(R.id.thumb_mode_on)
                .addTextItem(R.string.bookmarks_menu_select_all)
                .addTextItem(R.string.bookmarks_menu_deselect);
        this.toolbar.withListener(ButtonRowBinder.create(new ActionItemProvider(this)));
        this.controller.attachAction(this.getContext(), this.actionModeCallback)
                .addTextItem(R.string.bookmarks_menu_sort_by_name)
                .addTextItem(R.string.bookmarks_menu_sort_by_position)
                .addTextItem(R.string.bookmarks_menu_select);
        this.controller.parent = this.toolbar;
    }

    @Override
    public void onDestroyView() {
        // Gestures are reset, the drag handle is detached and dropped, and the drag listener is
        // cleared so getFocusedItem returns null, all before the base class tears down the view.
        if (this.gestureListener != null) {
            this.gestureListener.reset();
        }
        if (this.dragController != null) {
            this.dragController.onDetach();
            this.dragController = null;
        }

        this.highlightHolder = null;
        this.multiSelector.hideMessage();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        EventBus.post(new DragPlaceholderA());
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Convenience
        final BookmarksListView listView = getListView();
        final BookmarksListAdapter listAdapter = getAdapter2();

        // The stored order is applied as soon as the view exists; a missing preference means
        // manual order.
        this.applySortOrder(sortPrefs.getBoolean("bm_sort", false));
        this.multiSelector = RemovalUndoController.create(this.getActivity(), new RemovalCallback<BookmarkPickerItem>() {
            @Override
            public void onItemsRemoved(List<BookmarkPickerItem> list) {
                // bookmarkRemoved becomes true if any removed item is not a folder.
                boolean bookmarkRemoved = false;
                List<BookmarkEntry> items = BookmarkUtils.extractEntries(list);
                Iterator _it = list.iterator();
                while (_it.hasNext()) {
                    BookmarkPickerItem next = (BookmarkPickerItem) _it.next();
                    // The removed items are flagged selected only while eventBus.removeItems runs,
                    // then unflagged.
                    next.selected = true;
                    bookmarkRemoved |= !next.isFolder();
                }
                eventBus.removeItems(items);

                Iterator it = list.iterator();

                while (it.hasNext()) {
                    BookmarkPickerItem next = (BookmarkPickerItem) it.next();
                    next.selected = false;
                }

                BookmarkFolder folder = listAdapter.folder;
                // When a bookmark removal empties an expandable FolderNode, the adapter is
                // invalidated so the emptied folder is rebuilt.
                if (bookmarkRemoved
                        && folder.isExpandable()
                        && folder instanceof FolderNode) {
                    int childCount = ((FolderNode) folder).getChildCount();
                    if (childCount == 0) {
                        listAdapter.invalidateItems();
                    }
                }

            }
        }, new DiffableAdapter<BookmarkPickerItem>() {
            @Override
            public ListDiff<BookmarkPickerItem> computeDiff(Collection<BookmarkPickerItem> newItems) {
                return listAdapter.computeDiff(newItems);
            }

            @Override
            public void applyDiff(ListDiff<BookmarkPickerItem> mydiff) {
                List<BookmarkPickerItem> items = BookmarksFragment.this.getAdapter2().getItems();

                // headerPos stays -1 when the list has no HEADER row.
                int headerPos = -1;
                for (int iter = 0; iter < items.size(); ++iter) {
                    if (items.get(iter).type == BookmarkItemType.HEADER) {
                        headerPos = iter;
                        break;
                    }
                }
                boolean bookmarkRemoved = false;
                Iterator it = Collections.unmodifiableList(mydiff.removed).iterator();
                while (it.hasNext()) {
                    IndexedItem next = (IndexedItem) it.next();
                    if (((BookmarkPickerItem) (next.value)).type == BookmarkItemType.NORMAL
                            && !((BookmarkPickerItem) next.value).isFolder()) {
                        bookmarkRemoved = true;
                        break;
                    }
                }

                // Example: removing a NORMAL non-folder bookmark from an expandable folder with no
                // header row first inserts a header, sorted into place, and then applies the diff.
                if (BookmarksFragment.this.getAdapter2().folder.isExpandable()
                        && headerPos == -1
                        && bookmarkRemoved) {
                    Context context = BookmarksFragment.this.getActivity();
                    BookmarkPickerItem header = BookmarkPickerItem.createHeader(context);
                    BookmarksFragment.this.getAdapter2().addItemSorted(header);
                }

                listAdapter.applyDiff(mydiff);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                listAdapter.registerDataSetObserver(observer);
            }
        }, true);

        // Create touch selection listener
        final TouchSelectionHelper selectionTouch = TouchSelectionHelper.attach(listView, new BookmarkSelectionListener(this, (byte) 0));
        // The scroll listener from createScrollListener is combined with the touch-selection
        // helper, and the helper is also the list's touch listener until setMode replaces it.
        AbsListView.OnScrollListener listener = createScrollListener();
        listView.setOnTouchListener(selectionTouch);
        listView.setOnScrollListener(new TouchSelectionScrollListener(selectionTouch, listener));
        this.gestureListener = selectionTouch;

        // The window's drag layout, which carries the drag of a bookmark.
        this.dragHelper = (DragDropLayout) getActivity().findViewById(R.id.drag_drop_layout);
        this.dragController = DragHandle.createAtEnd(listView, this.dragHelper);
        // The filter lets the drag controller react only to BookmarkPickerItem payloads.
        this.highlightHolder = FilteredDragListener.of(new BookmarkDragController(this, this.dragHelper),
                new ItemFilter<Object>() {
                    @Override
                    public boolean matches(Object object) {
                        return object instanceof BookmarkPickerItem;
                    }

                }
        );
        // Linking the handle to the filtered listener is what makes getFocusedItem report the
        // dragged item.
        this.dragController.listener = this.highlightHolder;
    }

}
