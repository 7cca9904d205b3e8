/*
 * List adapter for the bookmarks fragment. loadItems adds synthetic rows to the base items: a
 * parent-folder row, the bookmarks-bar and Android-bookmarks folders, a header, or the Android
 * bookmarks themselves. It also hides items whose removal is still pending in the undo queue. Add
 * and remove notifications are forwarded to the fragment's removal controller, and row changes are
 * animated on the fragment's list view. onInitialize starts the Android bookmark load that
 * loadItems later reads.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

final class BookmarksListAdapter extends BookmarkListAdapter
{

    final BookmarksFragment fragment;
    private BookmarkLoadTask loadTask;

    public BookmarksListAdapter(BookmarksFragment bookmarksfragment, Context context)
    {
        super(context);
        fragment = bookmarksfragment;
    }

    @Override
    public final void onReloaded()
    {
        // Pending removals are dropped before the base reload. Otherwise loadItems would keep
        // hiding entries from the old undo queue.
        RemovalUndoController removalundocontroller = fragment.multiSelector;
        removalundocontroller.undoState.queue.clear();
        removalundocontroller.hideMessage();
        super.onReloaded();
    }

    @Override
    public final void onItemAdded(BookmarkEntry bookmarkentry, BookmarkFolder bookmarkfolder)
    {
        // The added entry is passed to the removal controller as a fresh picker item before the
        // base class handles it.
        fragment.multiSelector.removeItem(BookmarkPickerItem.create(bookmarkentry));
        super.onItemAdded(bookmarkentry, bookmarkfolder);
    }

    @Override
    protected final void addItem(BookmarkPickerItem bookmarkpickeritem)
    {
        BookmarksListView bookmarkslistview = fragment.getListView();
        // A single added item only gets a resize animator as its action here; nothing is animated
        // yet.
        bookmarkpickeritem.action = new ResizeAnimator(Arrays.asList(new BookmarkPickerItem[] {
            bookmarkpickeritem
        }), bookmarkslistview, (byte)0);
    }

    @Override
    protected final void addItem(BookmarkPickerItem bookmarkpickeritem, BatchCompletionCallback batchcompletioncallback)
    {
        BookmarkItemAnimator.create(bookmarkpickeritem, fragment.getListView()).animateWithCallback(batchcompletioncallback);
    }

    @Override
    public final void onItemsAdded(Collection<BookmarkEntry> collection, BookmarkFolder bookmarkfolder)
    {
        for (BookmarkEntry bookmarkentry : collection)
        {
            fragment.multiSelector.removeItem(BookmarkPickerItem.create(bookmarkentry));
        }

        super.onItemsAdded(collection, bookmarkfolder);
    }

    @Override
    protected final void removeItems(List<BookmarkPickerItem> list, BatchCompletionCallback batchcompletioncallback)
    {
        BookmarkItemAnimator.create(list, fragment.getListView()).animateWithCallback(batchcompletioncallback);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        BookmarkPickerItem bookmarkpickeritem = getItemAt(i);
        FrameLayout framelayout;
        // Non-header rows reuse a recycled FrameLayout by rebinding it with the fragment's focus
        // and mode, and otherwise build a new view. A recycled header view is cast to FrameLayout
        // without a check.
        if (bookmarkpickeritem.type != BookmarkItemType.HEADER)
        {
            if (view instanceof FrameLayout)
            {
                framelayout = (FrameLayout)view;
                BookmarkViewBinder.bindItem(bookmarkpickeritem, framelayout, fragment, fragment.getFocusedItem(), fragment.mode);
            } else
            {
                framelayout = BookmarksFragment.createItemView(fragment, bookmarkpickeritem, viewgroup);
            }
        } else
        {
            if (view != null)
            {
                framelayout = (FrameLayout)view;
            } else
            {
                framelayout = (FrameLayout)LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.bookmarks_list_header, viewgroup, false);
            }
            // The first header has no divider above it
            framelayout.findViewById(R.id.list_section_divider).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            TextView textview = (TextView)framelayout.findViewById(R.id.bookmarks_header_title);
            textview.setText(bookmarkpickeritem.getTitle(textview.getResources()));
            framelayout.setTag(R.id.tag_view_model, bookmarkpickeritem);
            // Headers are tagged with their model and cannot be dragged.
            DragSupport.setDraggable(framelayout, false);
        }
        return framelayout;
    }

    @Override
    protected final List<BookmarkPickerItem> loadItems(BookmarkFolder bookmarkfolder)
    {
        // The base list is extended in one of three ways: the Android root, a nested folder, or
        // the top level. The undo filter then runs in every case except the early return.
        int i = 1;
        List<BookmarkPickerItem> list = super.loadItems(bookmarkfolder);
        if (bookmarkfolder != null)
        {
            BookmarkFolder bookmarkfolder4 = fragment.getParentFolder();
            if (bookmarkfolder4 != null)
            {
                // Inside the Android root, every loaded Android bookmark is appended. onInitialize
                // must have run first, because loadTask is created there.
                if (BookmarkUtils.isRootFolder((BookmarkEntry)bookmarkfolder))
                {
                    ArrayList arraylist = new ArrayList();
                    BookmarkFolder bookmarkfolder1 = fragment.eventBus.getRoot();
                    FolderNode foldernode = ((BookmarkManager)fragment.eventBus).getBarFolder();
                    DuplicateFolderIndex duplicatefolderindex = new DuplicateFolderIndex(BookmarkUtils.toLeaves(new BookmarkEntry[] {
                        bookmarkfolder1, foldernode
                    }));
                    // A non-folder entry is flagged when the index built from the root and
                    // bookmarks-bar leaves holds an entry with the same FolderKey. Folders are
                    // never flagged.
                    for (BookmarkEntry bookmarkentry : loadTask.awaitBookmarks())
                    {
                        boolean flag;
                        if (!bookmarkentry.isFolder())
                        {
                            BookmarkItem bookmarkitem = (BookmarkItem)bookmarkentry;
                            if (duplicatefolderindex.entriesByKey.get(new FolderKey(bookmarkitem, (byte)0)) != null)
                            {
                                flag = true;
                            } else
                            {
                                flag = false;
                            }
                        } else
                        {
                            flag = false;
                        }
                        arraylist.add(new AndroidBookmarkPickerItem(bookmarkentry, flag, (byte)0));
                    }
                    list.addAll(arraylist);
                } else
                {
                    // Nested folders get a row for the parent folder at the top.
                    list.add(0, new BookmarkPickerItem(bookmarkfolder4, BookmarkItemType.PARENT_FOLDER));
                }
            } else
            {
                // At the top level, j is the header position. A negative j means no header and no
                // shifting.
                int j = BookmarkUtils.getExtraCount(bookmarkfolder);
                // A detached or removing fragment gets the base list unchanged, without the undo
                // filter.
                if (fragment.isDetached() || !fragment.isAdded() || fragment.isRemoving())
                {
                    return list;
                }
                Context context = AppContext.getContext();
                BookmarkManager bookmarkmanager1 = fragment.getBookmarkAdapter();
                if (BookmarkUtils.isSyncEnabled(bookmarkmanager1))
                {
                    FolderNode foldernode1 = bookmarkmanager1.getBarFolder();
                    list.add(0, new BookmarkPickerItem(foldernode1, BookmarkItemType.BOOKMARKS_BAR_FOLDER));
                    if (j >= 0)
                    {
                        j++;
                    }
                }
                if (BookmarkUtils.hasAndroidBookmarksIn(context))
                {
                    list.add(0, new BookmarkPickerItem(BookmarkUtils.createRootFolder(context), BookmarkItemType.ANDROID_BOOKMARKS_FOLDER));
                    if (j >= 0)
                    {
                        j++;
                    }
                }
                // Example: getExtraCount gives 0, and both synthetic folders are inserted at index
                // 0, so j becomes 2. The header then goes at index 2, right after them, but only
                // if the folder has children.
                if (j >= 0 && (((FolderNode)bookmarkfolder).getChildCount() <= 0 ? 0 : i) != 0)
                {
                    list.add(j, BookmarkPickerItem.createHeader(context));
                }
            }
        }
        // Every value in each undo entry's removed list is taken out, so items awaiting undo stay
        // hidden. list.remove drops only the first equal element.
        if (fragment.multiSelector != null)
        {
            for (Iterator iterator1 = Collections.unmodifiableList(fragment.multiSelector.undoState.queue.entries).iterator(); iterator1.hasNext();)
            {
                Iterator iterator2 = Collections.unmodifiableList(((UndoEntry)iterator1.next()).diff.removed).iterator();
                while (iterator2.hasNext()) 
                {
                    IndexedItem indexeditem = (IndexedItem)iterator2.next();
                    list.remove(indexeditem.value);
                }
            }

        }
        return list;
    }

    @Override
    public final void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        // In select mode the count and the menu follow the changed list.
        if (fragment.mode == BookmarkMode.SELECT)
        {
            fragment.setFolderShown(false);
        }
    }

    @Override
    protected final ListView getListView()
    {
        return fragment.getListView();
    }

    @Override
    public final void onInitialize()
    {
        Context context = AppContext.getContext();
        // If the thread-pool executor refuses the task, the bookmarks are loaded on the calling
        // thread instead.
        loadTask = new BookmarkLoadTask(context);
        BookmarkLoadTask bookmarkloadtask = loadTask;
        try
        {
            bookmarkloadtask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e)
        {
            bookmarkloadtask.loadBookmarks();
        }
    }
}
