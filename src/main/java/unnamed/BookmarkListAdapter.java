/*
 * Turns the children of one bookmark folder into list rows and keeps them in step with bookmark
 * store events. Rows load lazily: getItems reads the folder, applies any sorter, and copies
 * expanded flags over from the rows the last invalidateItems set aside. invalidateItems also
 * clears the cached top-items flag and the batch listener. Store events for the shown folder go to
 * the subclass's addItem or removeItems along with that listener, which removes rows once their
 * batch completes. Events naming the shown folder as a parent make the rows reload. Sorting
 * switches between the default comparator and the folder's own order.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.opera.android.bookmarks.SimpleBookmark;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class BookmarkListAdapter extends BaseAdapter implements BookmarkStoreListener, DiffableAdapter<BookmarkPickerItem> {

    private final Comparator<BookmarkPickerItem> defaultComparator = new BookmarkItemComparator(this);
    BookmarkFolder folder;
    final Context context;
    /**
     * Rows from before the last invalidateItems, kept only so the next load can copy their
     * expanded flags; cleared once used.
     */
    private List<BookmarkPickerItem> savedItems;
    List<BookmarkPickerItem> items;
    /**
     * Null means the folder's own order as loaded; otherwise the rows are sorted with this
     * comparator.
     */
    Comparator<BookmarkPickerItem> sorter;
    /**
     * Per-load cache of whether one of the first two rows is a special-folder entry; null until
     * onItemRemoved computes it.
     */
    private Boolean topItemsFlag;
    /**
     * A new listener is made on each load and cleared on invalidate, so a batch started on old
     * rows is ignored by AdapterRemovalListener.
     */
    BatchCompletionCallback listener;
    /**
     * Set when onItemRemoved reloads rows; releaseCallbacks then runs the rows' pending actions
     * once and clears it.
     */
    private boolean selectionPending;
    /**
     * Returns the first row whose entry equals child, after swapping in
     * SimpleBookmark.copyOfBookmark(child) as that row's entry; returns null if no row matches.
     */
    private BookmarkPickerItem findItem(BookmarkEntry child) {
        Iterator<BookmarkPickerItem> it = this.getItems().iterator();

        BookmarkPickerItem item;
        do {
            if(!it.hasNext()) {
                return null;
            }

            item = it.next();
        } while(!item.entry.equals(child));

        item.entry = SimpleBookmark.copyOfBookmark(child);
        return item;
    }

    protected abstract void addItem(BookmarkPickerItem item);

    protected abstract void addItem(BookmarkPickerItem item, BatchCompletionCallback callback);

    /**
     * Inserts before the first non-folder row so folders stay grouped first: with rows [F, F, B]
     * the item goes at index 2, and with only folders it goes last.
     */
    public final void addItemSorted(BookmarkPickerItem item) {
        List<BookmarkPickerItem> items = this.getItems();
        int location = items.size();

        for(int i = 0; i < items.size(); ++i) {
            if(!items.get(i).isFolder()) {
                location = i;
                break;
            }
        }
        this.items.add(location, item);
        notifyDataSetChanged();
    }

    /**
     * Redraws only when restoring the diff reports that the rows changed.
     */
    @Override
    public final void applyDiff(ListDiff<BookmarkPickerItem> diff) {
        if(diff.restore(this.items)) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final ListDiff<BookmarkPickerItem> computeDiff(Collection<BookmarkPickerItem> items) {
        ListDiff diff = ListDiff.diff(items, this.getItems());
        BookmarkListAdapter.removeTrailingHeader(this.getItems());
        if(!diff.isEmpty()) {
            this.notifyDataSetChanged();
        }

        return diff;
    }

    public BookmarkListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Drops the last row only when it is a header; an empty list is left unchanged.
     */
    protected static void removeTrailingHeader(List<BookmarkPickerItem> items) {
        if(!items.isEmpty()) {
            int index = items.size() - 1;
            if(items.get(index).type == BookmarkItemType.HEADER) {
                items.remove(index);
            }
        }
    }

    /**
     * Reloads the rows when the shown folder equals either argument, and returns whether it did.
     */
    private boolean refreshIfFolderChanged(BookmarkFolder first, BookmarkFolder second) {
        if(this.isFolderChanged(first, second)) {
            this.invalidateItems();
            return true;
        }

        return false;
    }

    private static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when the shown folder equals a or b, with null matching null, so a null argument
     * matches only while no folder is set.
     */
    private boolean isFolderChanged(BookmarkFolder a, BookmarkFolder b) {
        return BookmarkListAdapter.equalsNullSafe(folder, a) || BookmarkListAdapter.equalsNullSafe(folder, b);
    }

    /**
     * A null folder yields an empty list.
     */
    protected List<BookmarkPickerItem> loadItems(BookmarkFolder folder) {
        return folder == null ? Collections.<BookmarkPickerItem>emptyList() : BookmarkUtils.wrapEntries(folder.getChildren());
    }

    public void onInitialize() {
    }

    @Override
    public void onItemAdded(BookmarkEntry item, BookmarkFolder folder) {
        this.updateItem(item, folder);
    }

    @Override
    public final void onItemMoved(BookmarkEntry item, BookmarkFolder oldParent, BookmarkFolder newParent) {
        if(!this.updateItem(item, oldParent)) {
            this.refreshIfFolderChanged(oldParent, newParent);
        }
    }

    @Override
    public final void onItemRemoved(BookmarkEntry entry, BookmarkFolder parent) {
        // True when the removed entry's parent is the shown folder, or when no folder is shown.
        boolean parentFolderRemoved = this.isFolderChanged((BookmarkFolder)null, parent);
        boolean specialFolderRemoved = false;
        // In an expandable folder, a removal from a special folder counts only when neither of the
        // first two rows is a special-folder entry; topItemsFlag caches that check until the next
        // reload.
        if(folder.isExpandable()) {
            specialFolderRemoved = BookmarkUtils.isSpecialFolder(parent);
            if(specialFolderRemoved) {
                if(this.topItemsFlag == null) {
                    if(!folder.isExpandable()) {
                        this.topItemsFlag = Boolean.valueOf(false);
                    }
                    else {
                        this.topItemsFlag = Boolean.valueOf(false);
                        List<BookmarkPickerItem> items = this.getItems();

                        for(int i = 0; i < Math.min(items.size(), 2); ++i) {
                            if(BookmarkUtils.isSpecialFolderEntry(items.get(i).entry)) {
                                this.topItemsFlag = Boolean.valueOf(true);
                            }
                        }
                    }
                }
                specialFolderRemoved = !this.topItemsFlag;
            }
        }
        // The row to pass to addItem is then the special folder's own row, not the removed
        // entry's.
        if(!parentFolderRemoved && specialFolderRemoved) {
            entry = parent;
        }
        if(parentFolderRemoved || specialFolderRemoved) {
            // Records the first visible row and its top offset before the reload so that row can
            // be kept in view afterwards.
            ListView listView = this.getListView();
            boolean emptyListView = listView.getChildCount() == 0;
            int firstItemPos = emptyListView ? 0 : listView.getFirstVisiblePosition();
            BookmarkPickerItem firstItem = emptyListView ? null : this.getItemAt(firstItemPos);
            int firstItemTop = emptyListView ? 0 : listView.getChildAt(0).getTop();
            this.invalidateItems();
            if(!emptyListView) {
                int scrollToItem;
                // Looks for the old first row at the same position, then one before, then one
                // after, then anywhere, and gets -1 if it is gone; a row that was at 5 and now
                // sits at 6 gives 6.
                if(firstItemPos < this.getCount() && this.getItemAt(firstItemPos).equals(firstItem)) {
                    scrollToItem = firstItemPos;
                }
                else if(firstItemPos < this.getCount() && firstItemPos > 0 && this.getItemAt(firstItemPos - 1).equals(firstItem)) {
                    scrollToItem = firstItemPos - 1;
                }
                else if(firstItemPos + 1 < this.getCount() && this.getItemAt(firstItemPos + 1).equals(firstItem)) {
                    scrollToItem = firstItemPos + 1;
                }
                else {
                    int i1 = 0;

                    while(true) {
                        scrollToItem = -1;
                        if(i1 >= this.getCount()) {
                            break;
                        }

                        if(this.getItemAt(i1).equals(firstItem)) {
                            scrollToItem = i1;
                            break;
                        }

                        ++i1;
                    }
                }

                // The list is only repositioned when the row moved down and was partly scrolled
                // (nonzero top); a row that moved up or vanished keeps the list's own position.
                if(scrollToItem > firstItemPos && firstItemTop != 0) {
                    listView.setSelectionFromTop(scrollToItem, firstItemTop);
                }
            }

            // Finds the row for entry, or for the special folder when entry was replaced, to pass
            // it to addItem.
            Iterator<BookmarkPickerItem> items = this.getItems().iterator();

            BookmarkPickerItem item;
            do {
                if(!items.hasNext()) {
                    item = null;
                    break;
                }

                item = items.next();
            } while(!item.entry.equals(entry));

            // Set even when no row matched, so the next releaseCallbacks still scans the rows.
            this.selectionPending = true;
            // item may be null here when no entry matched (the removed entry's own row is gone):
            // then no row is left to animate.
            if(item != null) {
                this.addItem(item);
            }
        }
    }

    @Override
    public void onItemsAdded(Collection<BookmarkEntry> entries, BookmarkFolder folder) {
        this.updateItems(entries, folder);
    }

    @Override
    public final void onItemsMoved(Collection<BookmarkEntry> entries, BookmarkFolder folder, BookmarkFolder folder2) {
        // Tries the batch as a move out of the shown folder, then as a reload when the shown
        // folder is either parent; if neither applies, any entry whose parent is the shown folder,
        // or that is the shown folder, forces a reload.
        if(!this.updateItems(entries, folder) && !this.refreshIfFolderChanged(folder, folder2)) {
            Iterator<BookmarkEntry> it = entries.iterator();

            boolean itemRemoved = false;
            while(it.hasNext()) {
                BookmarkEntry item = it.next();
                if(BookmarkListAdapter.equalsNullSafe(item.getParent(), this.folder)) {
                    itemRemoved = true;
                    break;
                }
                else if(BookmarkListAdapter.equalsNullSafe(item, this.folder)) {
                    itemRemoved = true;
                    break;
                }

            }

            if(itemRemoved) {
                this.invalidateItems();
            }
        }
    }

    protected abstract void removeItems(List<BookmarkPickerItem> items, BatchCompletionCallback callback);

    @Override
    public final void onItemUpdated(BookmarkEntry newValue, BookmarkFolder parent) {
        // Only acts when rows are loaded; otherwise the next load reads the new value anyway. Rows
        // match by BookmarkPickerItem.equals, and if none equals the new item nothing changes.
        if(BookmarkListAdapter.equalsNullSafe(folder, parent) && items != null) {
            BookmarkPickerItem newItem = BookmarkPickerItem.create(newValue);
            int position = items.indexOf(newItem);
            if(position >= 0) {
                newItem.expanded = items.get(position).expanded;
                items.set(position, newItem);
                resort();
            }
        }
    }

    @Override
    public void onReloaded() {
        this.invalidateItems();
    }

    @Override
    public final void onFolderChanged(BookmarkFolder folder) {
        // Reloads only when the changed folder is the shown one or no folder is set.
        this.refreshIfFolderChanged(folder, null);
    }

    public final void sortByDefault() {
        if(this.sorter != this.defaultComparator) {
            this.sorter = this.defaultComparator;
            this.resort();
        }

    }

    /**
     * Returns true whenever the event concerns the shown folder (or none is set), even if no row
     * matched; an unselected row goes to addItem with the listener, and a selected one goes
     * straight to the listener, which removes it.
     */
    private boolean updateItem(BookmarkEntry item, BookmarkFolder folder) {
        if(this.isFolderChanged(folder, null)) {
            BookmarkPickerItem _item = this.findItem(item);
            if(_item != null) {
                if(!_item.selected) {
                    this.addItem(_item, this.listener);
                }
                else {
                    this.listener.onComplete(Arrays.asList( _item));
                }
            }
            return true;
        }
        return false;

    }

    /**
     * The first matched row's selected flag decides for the whole batch; selected is non-null
     * whenever foundItems is non-empty, because both are set on the first match.
     */
    private boolean updateItems(Collection<BookmarkEntry> items, BookmarkFolder folder) {
        if(this.isFolderChanged(folder, null)) {


            List<BookmarkPickerItem> foundItems = new ArrayList<>(items.size());
            Iterator<BookmarkEntry> it = items.iterator();

            Boolean selected = null;
            while(it.hasNext()) {
                BookmarkEntry item = it.next();
                BookmarkPickerItem _item = this.findItem(item);
                if(_item != null) {
                    if(selected == null) {
                        selected = _item.selected ? Boolean.valueOf(true) : Boolean.valueOf(false);
                    }
                    foundItems.add(_item);
                }
            }
            if(!foundItems.isEmpty()) {
                if(!selected.booleanValue()) {
                    this.removeItems(foundItems, this.listener);
                }
                else {
                    this.listener.onComplete(foundItems);
                }
            }
            return true;
        }
        return false;
    }

     /**
      * With no sorter, the rows are reloaded from the folder to restore its own order; before the
      * first load nothing happens.
      */
     private void resort() {
        if(this.items != null) {
            if(this.sorter == null) {
                this.items = this.loadItems(this.folder);
                this.notifyDataSetChanged();
            }
            else {
                Collections.sort(this.items, this.sorter);
                this.notifyDataSetChanged();
            }
        }

    }

    public final BookmarkPickerItem getItemAt(int position) {
        return this.getItems().get(position);
    }

    /**
     * Loads lazily; the new listener replaces any earlier one, so only batches started on these
     * rows are applied.
     */
    protected final List<BookmarkPickerItem> getItems() {
        if(this.items == null) {
            this.items = this.loadItems(this.folder);
            if(this.sorter != null) {
                this.resort();
            }

            this.listener = new AdapterRemovalListener(this, (byte) 0);
            if(this.savedItems != null) {
                Iterator<BookmarkPickerItem> it = this.savedItems.iterator();

                while(true) {
                    if(!it.hasNext()) {
                        this.savedItems = null;
                        break;
                    }

                    BookmarkPickerItem item = it.next();
                    // Only expanded flags carry over, matched by equals against the new rows.
                    if(item.expanded) {
                        int i = this.items.indexOf(item);
                        if(i >= 0) {
                            this.items.get(i).expanded = item.expanded;
                        }
                    }
                }
            }
        }
        return this.items;
    }

    /**
     * Keeps the old rows for their expanded flags and clears everything derived from them; the
     * next getItems call reloads.
     */
    final void invalidateItems() {
        this.savedItems = this.items;
        this.items = null;
        this.topItemsFlag = null;
        this.listener = null;
        this.notifyDataSetChanged();
    }

    public final int indexOfItem(BookmarkPickerItem item) {
        return getItems().indexOf(item);
    }

    public final void resetSort() {
        if(this.sorter != null) {
            this.sorter = null;
            this.resort();
        }
    }

    @Override
    public int getCount() {
        return this.getItems().size();
    }


    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    /**
     * Ids are positions, so a row's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers use view type 1 and every other row 0, the two types getViewTypeCount declares.
        return this.getItemAt(position).type != BookmarkItemType.HEADER ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Runs each row's pending action once and clears it; does nothing unless selectionPending was
     * set since the last call.
     */
    public final void releaseCallbacks() {
        if(this.selectionPending) {
            Iterator<BookmarkPickerItem> i = this.getItems().iterator();

            while(i.hasNext()) {
                BookmarkPickerItem next = i.next();
                if(next.action != null) {
                    next.action.animate();
                    next.action = null;
                }
            }

            this.selectionPending = false;
        }

    }


    protected abstract ListView getListView();
}
