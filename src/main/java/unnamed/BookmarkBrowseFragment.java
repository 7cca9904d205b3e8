/*
 * Shows one folder of the bookmark store as a list and navigates with a stack of opened folders,
 * whose top entry is the folder shown. Opening a folder pushes it, and opening the entry for the
 * shown folder's parent pops back to it. Back and navigate-up pop one level, and the fragment
 * closes when the stack runs empty. refreshList rebinds the adapter to the top folder, sets the
 * title and restores the scroll state the scroll listener saved in that entry. The root is pushed
 * by the callback wrapped in onCreateView, and listeners registered there and in onViewCreated are
 * removed in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Stack;

public abstract class BookmarkBrowseFragment extends BaseFragment implements AdapterView.OnItemClickListener,
         AdapterView.OnItemLongClickListener {
    private ListView listView;
    BookmarkListAdapter adapter;
    /**
     * Each FolderWrapper pairs a folder with the list's saved instance state for it, so a folder
     * shown again reopens at its old scroll position.
     */
    protected final Stack<FolderWrapper> folderStack;
    protected final BookmarkStore eventBus;
    private final BookmarkStoreListener itemListener;
    private final RefreshEventListener eventListener;
    /**
     * Stays non-null until the wrapped load callback runs; onDestroyView passes a load that never
     * ran to the store's postTask and clears the field.
     */
    Runnable pendingLoad;

    protected final AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            private boolean notFlinging;

            // Stores the list's instance state, which holds its scroll position, in the top stack
            // entry so refreshList can restore it later.
            private void saveState(AbsListView list) {
                FolderWrapper entry = getTopEntry();
                if (entry != null) {
                    entry.parcelable = list.onSaveInstanceState();
                }
            }

            @Override
            public final void onScroll(AbsListView list, int firstVisibleItem,
                                       int visibleItemCount, int totalItemCount) {
                if (notFlinging) {
                    saveState(list);
                }
            }

            @Override
            public final void onScrollStateChanged(AbsListView list, int scrollState) {
                // The per-scroll saves are skipped during a fling, and a save is still done on
                // every state change.
                notFlinging = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                saveState(list);
            }
        };
    }

    protected abstract int getLayoutResId();

    protected abstract ListView findListView(View view);

    protected void onViewInflated(View view, LayoutInflater inflater, Bundle savedInstanceState) {
    }

    protected abstract BookmarkListAdapter createAdapter();

    protected abstract void onLoadStateChanged(boolean start);

    /**
     * Closes the fragment inside a task posted to the UI thread, and only then schedules the given
     * task with a delay of 150.
     */
    protected final void runWithDelay(Runnable task) {
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                close();
                UiThreads.postDelayed(task, 150);
            }
        });
    }

    /**
     * Compares against the entry one below the top, the parent of the shown folder; with fewer
     * than two entries the result is false.
     */
    protected final boolean isCurrentFolder(BookmarkEntry folder) {
        BookmarkFolder currentFolder = getParentFolder();
        return currentFolder != null ? currentFolder.equals(folder) : false;
    }

    protected final void openItem(BookmarkEntry bookmarkEntry) {
        if (bookmarkEntry.isFolder()) {
            // The parent is popped back to rather than pushed again on top of the shown folder.
            if (isCurrentFolder(bookmarkEntry)) {
                folderStack.pop();
            } else {
                folderStack.push(FolderWrapper.create((BookmarkFolder) bookmarkEntry));
            }
            refreshList();
        } else {
            // Any non-folder entry is cast to BookmarkItem; a null or empty url does nothing.
            String url = ((BookmarkItem) bookmarkEntry).getData().url;
            if (!TextUtils.isEmpty(url)) {
                // The browser request is posted only after the fragment has closed, through
                // runWithDelay.
                runWithDelay(new Runnable() {
                    @Override
                    public final void run() {
                        EventBus.postOrDefer(BrowserRequestFactory.create(url).build());
                    }
                });
            }
        }
    }

    protected void refreshList() {
        BookmarkFolder currFolder;
        // Detaching before invalidateItems and reattaching after makes the list query the adapter
        // again for the new folder's rows.
        listView.setAdapter(null);
        FolderWrapper entry = getTopEntry();
        if (entry == null) {
            currFolder = null;
        } else {
            currFolder = entry.folder;
        }

        adapter.folder = currFolder;
        adapter.invalidateItems();
        listView.setAdapter(adapter);
        // With no folder or an expandable one, the generic bookmarks title is used; otherwise the
        // folder's own title, and setFolderShown gets whether that folder is the root.
        if (currFolder == null || currFolder.isExpandable()) {
            controller.setTitle(getResources().getString(R.string.bookmarks_title));
            setFolderShown(false);
        } else {
            controller.setTitle(BookmarkUtils.getFolderTitle(currFolder, getResources()));
            setFolderShown(BookmarkUtils.isRootFolder(currFolder));
        }

        // Restores the scroll state the scroll listener saved for this folder, if it saved one.
        if (entry != null && entry.parcelable != null) {
            listView.onRestoreInstanceState(entry.parcelable);
        }

    }

    protected final FolderWrapper getTopEntry() {
        return folderStack.empty() ? null : folderStack.peek();
    }

    /**
     * For a stack [root, A, B] this returns A; with fewer than two entries it returns null.
     */
    protected final BookmarkFolder getParentFolder() {
        int size = folderStack.size();
        return size > 1 ? folderStack.get(size - 2).folder : null;
    }

    protected final BookmarkFolder getCurrentFolder() {
        FolderWrapper entry = getTopEntry();
        return entry == null ? null : entry.folder;
    }

    protected void navigateUp() {
        popFolder();
    }

    /**
     * An empty stack, before or after the pop, closes the fragment, so popping the root entry
     * closes it too.
     */
    private void popFolder() {
        if (folderStack.isEmpty()) {
            close();
        } else {
            folderStack.pop();
            if (folderStack.isEmpty()) {
                close();
            } else {
                refreshList();
            }
        }
    }

    /**
     * Back steps up one folder; leaving the root closes the fragment.
     */
    @Override
    public void dismissFragment(boolean smooth) {
        popFolder();
    }

    /**
     * Runs when the fragment is hidden.
     */
    public void onHide() {
    }

    /**
     * Hidden while an editor takes its place; shown again, the list reads its folder anew (the
     * store's events only update rows it holds, not entries made meanwhile).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            refreshList();
        }
    }

    /**
     * The listeners are only created here; they are registered in onCreateView and onViewCreated.
     */
    protected BookmarkBrowseFragment() {
        folderStack = new Stack<>();
        eventBus = AppContext.getSharedState();
        itemListener = new FolderStackSyncListener(this, (byte) 0);
        eventListener = new RefreshEventListener(this, (byte) 0);
        controller.withListener(ButtonRowBinder.create(new BookmarkToolbarProvider(this, (byte) 0)));
    }

    protected BookmarkListAdapter getAdapter() {
        return adapter;
    }

    ListView getListViewInternal() {
        return listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        onViewInflated(view, inflater, savedInstanceState);
        listView = findListView(view);
        listView.setEmptyView(MessageRow.createWithDefaultTitle(R.string.bookmarks_empty_title, R.string.glyph_bookmarks_empty).inflate(container));
        listView.setOnScrollListener(createScrollListener());
        adapter = createAdapter();
        adapter.onInitialize();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The callback clears pendingLoad first so onDestroyView will not pass it on, then pushes
        // the store's root, subscribes the adapter to store events and shows the root.
        pendingLoad = eventBus.wrapCallback(new Runnable() {
            @Override
            public final void run() {
                BookmarkBrowseFragment.this.pendingLoad = null;
                BookmarkBrowseFragment.this.folderStack.push(FolderWrapper.create(eventBus.getRoot()));
                BookmarkBrowseFragment.this.eventBus.addListener(adapter);
                refreshList();
            }
        });
        EventBus.register(eventListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes the setup: the sync-status listener, the stack listener, any load that never ran,
        // then the adapter.
        EventBus.unregister(eventListener);
        eventBus.removeListener(itemListener);
        if (pendingLoad != null) {
            eventBus.postTask(pendingLoad);
            pendingLoad = null;
        }
        // Detaching the adapter stops the destroyed list from holding it.
        listView.setAdapter(null);
        if (adapter != null) {
            eventBus.removeListener(adapter);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateAddButton();
        // Only an empty stack is drawn here; with no folder the adapter loads an empty list and
        // the generic title is shown.
        if (folderStack.empty()) {
            refreshList();
        }
        eventBus.addListener(itemListener);
    }

    /**
     * A true flag hides bookmark_add_button and a false one shows it; when show is false, the flag
     * is whether the account is ready and the feed icon level is LEVEL_ACTIVE.
     */
    private void setFolderShown(boolean show) {
        boolean visible = show;
        if (!visible) {
            AppContext.getAccountState();
            visible = AccountState.isReady() && FeedUtils.levelFor(false) == IconLevel.LEVEL_ACTIVE;
        }
        controller.findView(R.id.bookmark_add_button).setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    /**
     * Sets the add button's icon level, then its visibility for the top folder; runs from
     * onViewCreated, the toolbar click and each sync status event.
     */
    void updateAddButton() {
        FeedUtils.setIconLevel((ImageView) controller.findView(R.id.bookmark_add_button), false);
        FolderWrapper entry = getTopEntry();
        BookmarkFolder folder = entry == null ? null : entry.folder;
        setFolderShown(folder != null && BookmarkUtils.isRootFolder(folder));
    }
}
