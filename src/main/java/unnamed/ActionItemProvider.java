/*
 * Builds the two icon buttons of the bookmark selection toolbar, each acting on the owning
 * fragment's current selection. The left button branches on the current folder and the selection
 * size. In the root folder, or with more than one item selected, it opens a folder picker and
 * moves or copies the selection into the picked folder. With exactly one item selected in another
 * folder, it opens that entry's action screen instead. The right button animates the selected rows
 * away and passes them to the fragment's removal controller. Every branch that acts ends by
 * returning the fragment to BROWSE mode, which empties the shared selection.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class ActionItemProvider implements FeatureProvider {

    final BookmarksFragment fragment;

    ActionItemProvider(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List<ItemView> createItems(Context context, ItemFactory itemFactory) {
        ItemView deleteItem = itemFactory.createIconItem(
                DrawableLoader.load(context, R.string.glyph_movetab_whoosh_up),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks are ignored unless the fragment is added, not detached and not
                        // being removed, because every branch below reads its folder, selection
                        // and list view.
                        boolean fragmentAccessible = !fragment.isDetached() && fragment.isAdded() && !fragment.isRemoving();
                        if (fragmentAccessible) {
                            // i is the selection size, and it decides the branch: 0 does nothing,
                            // 1 opens the item, and 2 or more uses the picker.
                            int i = fragment.selection.size();
                            int textRes;
                            BookmarkFolder currentFolder = fragment.getCurrentFolder();
                            if (currentFolder != null) {
                                final boolean rootFolder = BookmarkUtils.isRootFolder(currentFolder);
                                // Example: 3 items selected in a subfolder gives rootFolder false
                                // and i > 1, so the picker opens with the choose-folder title. 1
                                // item selected in the root folder still opens the picker, with
                                // the staging title.
                                if (rootFolder || i > 1) {
                                    textRes = rootFolder
                                            ? R.string.bookmark_staging_chooser_title
                                            : R.string.bookmark_choose_folder_dialog_title;
                                    final BookmarkFolderPickerFragment picker = BookmarkFolderPickerFragment.newPicker(
                                            fragment.getCurrentFolder(),
                                            textRes,
                                            0);
                                    // The filter is built from the selected entries, and its
                                    // onPicked receives the folder row the user chose.
                                    picker.filter = new BookmarkListFilter(
                                            BookmarkUtils.extractEntries(
                                                    fragment.selection.items)) {
                                        @Override
                                        public void onPicked(Object obj) {
                                            BookmarkFolderRow item = (BookmarkFolderRow) obj;
                                            // From the root folder, each selected entry is moved
                                            // straight into the chosen folder with moveChild. The
                                            // adapter is then invalidated so the list rebuilds
                                            // without the moved rows.
                                            if (rootFolder) {
                                                Iterable _it = Collections.unmodifiableList(fragment.selection.items);
                                                Iterator it = _it.iterator();
                                                while (it.hasNext()) {
                                                    BookmarkPickerItem next = (BookmarkPickerItem) it.next();
                                                    fragment.eventBus.moveChild(next.entry, (BookmarkFolder) item.node);
                                                }
                                                fragment.getAdapter2().invalidateItems();
                                            } else {
                                                final BookmarkFolder target = (BookmarkFolder) item.node;
                                                // Picking the folder already shown leaves the
                                                // entries where they are. Only the mode reset below
                                                // still runs.
                                                if (target.equals(fragment.getCurrentFolder())) {
                                                    // Nothing to do
                                                } else {
                                                    // The copy keeps the picked items for the animation
                                                    // callback, because setMode(BROWSE) at the end of
                                                    // onPicked empties fragment.selection.
                                                    ArrayList copy = new ArrayList(Collections.unmodifiableList(fragment.selection.items));
                                                    BookmarksListView listView = fragment.getListView();
                                                    BookmarkItemAnimator.create(copy, listView)
                                                            .animateWithCallback(new BatchCompletionCallback() {
                                                                @Override
                                                                public void onComplete(List<BookmarkPickerItem> list) {
                                                                    Iterator it = list.iterator();
                                                                    while (it.hasNext()) {
                                                                        BookmarkPickerItem next = (BookmarkPickerItem) it.next();
                                                                        // Each item's selected flag is set only for the
                                                                        // duration of the addItems call and is cleared
                                                                        // afterwards. The fragment's removal callback
                                                                        // follows the same pattern around removeItems.
                                                                        next.selected = true;
                                                                    }

                                                                    // The entries are taken from the animated list,
                                                                    // narrowed by retainExisting against the bus, and
                                                                    // added to the target folder.
                                                                    List<BookmarkEntry> items = BookmarkUtils.extractEntries(list);
                                                                    BookmarkUtils.retainExisting(items, fragment.eventBus);
                                                                    fragment.eventBus.addItems(items, target);
                                                                    Iterator clearIterator = list.iterator();

                                                                    // Clears the temporary flags on every item, then
                                                                    // leaves the callback.
                                                                    while(true) {
                                                                        if (!clearIterator.hasNext()) {
                                                                            return;
                                                                        }

                                                                        BookmarkPickerItem next = (BookmarkPickerItem) clearIterator.next();
                                                                        next.selected = false;
                                                                    }
                                                                }
                                                            });
                                                }
                                            }
                                            // This runs for both picker branches, including the
                                            // one that does nothing, so picking always ends
                                            // selection mode.
                                            fragment.setMode(BookmarkMode.BROWSE);
                                        }
                                    };
                                    // The picker is shown through a posted content-host
                                    // transition; this method does not wait for the pick.
                                    EventBus.post(FragmentTransition.forContentHost(picker).build());
                                } else if (i <= 0) {
                                    return;
                                } else {
                                    // a single item is selected, open it
                                    BookmarkPickerItem selectedItem = fragment.selection.items.get(0);
                                    BookmarkAction action = BookmarkActionBuilder.forNode(selectedItem.entry).buildAction();
                                    FragmentTransitionBuilder transition = FragmentTransition.forContentHost(action);
                                    transition.mode = TransitionMode.REPLACE;
                                    EventBus.post(transition.build());
                                    fragment.setMode(BookmarkMode.BROWSE);
                                }
                            }
                        }
                    }
                }, R.id.dialog_button_left);
        // The left button starts disabled. The fragment's updateButtons looks it up by
        // R.id.dialog_button_left and sets its icon and enabled state from the selection.
        deleteItem.enabled = false;

        ItemView newDeleteItem = itemFactory.createIconItem(
                DrawableLoader.load(context, R.string.glyph_movetab_whoosh_down),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rows are copied before setMode(BROWSE) below clears the selection,
                        // so the animation and its callback still see them.
                        final ArrayList copy = new ArrayList(Collections.unmodifiableList(fragment.selection.items));
                        BookmarksListView listView = fragment.getListView();
                        BookmarkItemAnimator.create(copy, listView)
                                .animateWithCallback(new BatchCompletionCallback() {
                                    @Override
                                    public void onComplete(List<BookmarkPickerItem> list) {
                                        // Removal goes through the fragment's multiSelector, whose
                                        // callback in onViewCreated removes the entries through
                                        // eventBus.
                                        fragment.multiSelector.removeItems(list);
                                    }
                                });
                        fragment.setMode(BookmarkMode.BROWSE);
                    }
                }, R.id.dialog_button_right);
        return Arrays.asList(deleteItem, newDeleteItem);
    }
}
