/*
 * Owns the flat list of rows that a comment RecyclerView shows, and reports every change by index
 * to the observers in adapter. checkAll loads a hot page and a latest page, and buildItems turns
 * them into sections: a SortItem header, then CommentItem rows, ListenerItem replies, ActionItem2
 * "more replies" rows and a TitleItem footer for the next page. Clicks drive likes, reply
 * expansion, reply drafting in the attached EditCommentLayout, and a popup item menu. Actions that
 * talk to the server need a session set by setOperation. Without one, they return early or report
 * failure.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.opera.android.bar.EditCommentLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CommentListPresenter implements ItemClickListener, ItemLongClickListener, ArticleClickListener, StartPageSource, ContentLoaderBase {
    /**
     * Every change to items must be followed by the matching notify call at the same index, or the
     * view drifts out of sync with the list.
     */
    final AdapterObservers adapter;
    /**
     * True while items[0] is the SeparatorItem added by prependHeader; clearItems(false) then
     * keeps that row.
     */
    private boolean headerShown;
    /**
     * Not assigned in this class; prependHeader adds a header only while it is true.
     */
    boolean hasHeader;
    /**
     * The item menu currently open, if any; dismissPopup detaches it and clears the field.
     */
    private AnchoredPopupView popupDialog;
    final CommentManager repository;
    /**
     * Null until setOperation is called; server actions return early or report failure while it is
     * null.
     */
    CommentRef session;
    EditCommentLayout editLayout;
    final List<ListItem> items;
    /**
     * Listener of the latest full load; CommentsLoadedListener compares itself with this field to
     * drop results of older loads.
     */
    PairCallback loadListener;
    /**
     * Holds the signed-in user's id, set by SessionListener and cleared on sign-out; showItemMenu
     * compares it with the author's id.
     */
    String userName;
    final BaseScrollListener scrollListener;
    private final CommentSignInSubscriber eventSubscriber;
    /**
     * Kept so that onDestroy can remove the same instance from the edit layout.
     */
    private CallbackListener commentListener;

    CommentListPresenter(CommentManager repository) {
        this.items = new ArrayList<>();
        this.adapter = new AdapterObservers();
        this.scrollListener = new CommentScrollListener(this);
        this.eventSubscriber = new CommentSignInSubscriber(this, (byte) 0);
        this.repository = repository;
    }

    /**
     * Turns the parent's loaded replies into ListenerItem rows, each tagged with the section state
     * and marked selected when likeFlag is 1. When replyNum exceeds type, it appends an
     * ActionItem2 anchored at the last reply's id with the count still to load: replyNum 5 and
     * type 2 give a row for 3 more. Callers pass only parents with replies, which the last-reply
     * lookup needs.
     */
    private static List<ListItem> buildThread(Comment parent, int type, String state) {
        List<ListItem> result = new ArrayList(parent.replies.size() + 1);

        for (Comment r : parent.replies) {
            r.type = state;
            CommentItem listenerItem = new ListenerItem(parent, r);
            listenerItem.selected = r.likeFlag == 1;
            result.add(listenerItem);
        }

        // Not all replies are loaded yet: offer to load the rest after the last one.
        if (parent.replyNum > type) {
            Comment c = parent.replies.get(parent.replies.size() - 1);
            result.add(new ActionItem2(c.id, parent.replyNum - type, parent));
        }

        return result;
    }

    /**
     * Flattens a page into rows, each top-level comment followed by its reply thread. Only a
     * "latest" page that has more data gets a TitleItem footer holding lastId, which the scroll
     * listener later uses to fetch the next page.
     */
    static List<ListItem> buildItems(CommentPageResult data, int type, String state) {
        List<ListItem> result = new ArrayList();

        for (Comment c : data.data) {
            c.type = state;
            CommentItem item = new CommentItem(c);
            item.selected = c.likeFlag == 1;
            result.add(item);
            if (!c.replies.isEmpty()) {
                result.addAll(buildThread(c, type, state));
            }
        }

        if (data.pageInfo.hasMore && "latest".equals(state)) {
            result.add(new TitleItem(data.pageInfo.lastId));
        }

        return result;
    }

    /**
     * Points the edit layout at the tapped comment and opens the keyboard; it does nothing without
     * a session or an attached layout.
     */
    private void fillEditLayout(ItemViewHolder viewHolder, CommentItem item) {
        if (this.session != null && this.editLayout != null) {
            if (item != null) {
                if (viewHolder instanceof ArticleViewHolder) {
                    EditCommentLayout layout = this.editLayout;
                    Comment comment = item.article;
                    layout.setReplyHint(comment.user.name);
                    // emptyToNull turns an empty rootId into null, so a draft for a top-level
                    // comment carries no root; the other branch uses the comment's own id as root.
                    layout.replyTarget = new CommentDraft(comment.id, StringUtils.emptyToNull(comment.rootId), comment.user, (byte) 0);
                } else {
                    EditCommentLayout layout = this.editLayout;
                    Comment comment = item.article;
                    layout.setReplyHint(comment.user.name);
                    layout.replyTarget = new CommentDraft(comment.id, comment.id, comment.user, (byte) 0);
                }
            }

            // Also runs for a null item, which keeps the previous reply target and only opens the
            // keyboard.
            ViewUtils3.showKeyboardFor(this.editLayout.editText);
        }
    }

    private int indexOfItem(ListItem item) {
        return this.items.indexOf(item);
    }

    /**
     * Replaces any open popup with the tag, delete and copy menu anchored at the given view. Each
     * button goes through the throttled wrapper to one shared listener.
     */
    private void showItemMenu(ItemViewHolder viewHolder, View anchor) {
        if (this.session != null) {
            this.dismissPopup();
            AnchoredPopupView p = new AnchoredPopupView(anchor.getContext());
            p.animated = true;
            p.setContentLayout(R.layout.comment_detail_popup);
            p.setAnchorView(anchor);
            CommentMenuClickListener listener = new CommentMenuClickListener(this, p, viewHolder);
            p.findViewById(R.id.detail_tag).setOnClickListener(ThrottledClickListener.wrap(listener));
            p.findViewById(R.id.detail_delete).setOnClickListener(ThrottledClickListener.wrap(listener));
            p.findViewById(R.id.detail_copy).setOnClickListener(ThrottledClickListener.wrap(listener));
            User user = ((Comment) viewHolder.item.getData()).user;
            // Only the author may delete a comment.
            if (!User.isFake(user) && !user.id.equals(this.userName)) {
                p.findViewById(R.id.detail_delete).setVisibility(View.GONE);
            }

            this.popupDialog = p;
            PopupShowerProvider.getPopupShower(anchor.getContext()).show(this.popupDialog);
        }
    }

    final ListItem lastItem() {
        return this.items.isEmpty() ? null : this.items.get(this.items.size() - 1);
    }

    /**
     * Removes the row and, for a top-level comment, the replies and expand rows below it, then
     * returns that row count without the header. Example: header at 3, comment at 4, replies at
     * 5–6 and the next header at 7 remove rows 3–6, call notifyRemoved(3, 4) and return 3. An
     * emptied list gets a placeholder row.
     */
    final int removeThread(CommentItem item) {
        int index = this.indexOfItem(item);
        int removed = 0;
        if (index >= 0) {
            List removeItems = new ArrayList();
            removeItems.add(item);
            if (!(item instanceof ListenerItem)) {
                // The thread ends at the first row that is neither a reply nor an expand row, such
                // as the next comment or header.
                for (int i = index + 1; i < this.items.size() && (this.items.get(i) instanceof ListenerItem || this.items.get(i) instanceof ActionItem2); ++i) {
                    removeItems.add(this.items.get(i));
                }
            }

            removed = removeItems.size();
            int end = index + removed;
            int s = index;
            // Drop the section header too when its section becomes empty.
            if (index > 0 && this.items.get(index - 1) instanceof SortItem && (end == this.items.size() || this.items.get(end) instanceof SortItem)) {
                s = index - 1;
                removeItems.add(0, this.items.get(s));
            }

            this.items.removeAll(removeItems);
            // The removed rows form one contiguous block starting at s, so a single range
            // notification covers them.
            this.adapter.notifyRemoved(s, removeItems.size());
            if (this.items.isEmpty()) {
                CommentLoadingItem l = new CommentLoadingItem();
                this.items.add(l);
                this.adapter.notifyInserted(0, Collections.singletonList(l));
            }
        }

        return removed;
    }

    /**
     * Returns the indexes of every CommentItem, replies included, whose comment id equals id, in
     * ascending order. The same comment can be listed in both the hot and the latest section.
     */
    final List<Integer> findPositionsById(String id) {
        List<Integer> result = new ArrayList();
        int index = -1;

        for (ListItem item : this.items) {
            ++index;
            if (item instanceof CommentItem && ((CommentItem) item).article.id.equals(id)) {
                result.add(index);
            }
        }

        return result;
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        CompositeViewHolderFactory cv = new CompositeViewHolderFactory();
        cv.addFactory(new CommentViewHolderFactory(this, this, this));
        cv.addFactory(new SpinnerViewFactory(LoadingItem.viewType, R.layout.comment_list_loading_item));
        return cv;
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Replies cannot be drafted until this is called, and the listener it registers inserts the
     * comments posted from the layout.
     */
    final void attachEditLayout(EditCommentLayout layout) {
        this.editLayout = layout;
        this.commentListener = new CommentEventListener(this);
        this.editLayout.addResultListener(this.commentListener);
    }

    @Override
    public final void onItemLongClick(ItemViewHolder viewHolder) {
        if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder uh = (CommentViewHolder) viewHolder;
            // The date view serves as the anchor for the popup.
            this.showItemMenu(uh, uh.date);
        }

    }

    @Override
    public final void onItemClick(ItemViewHolder viewHolder, View view) {
        if (viewHolder instanceof ActionViewHolder) {
            ActionItem2 item = (ActionItem2) ((ActionViewHolder) viewHolder).item;
            if (this.session == null) {
                this.notifyLoadFailed(null);
            } else {
                // State 1 marks the row as loading so it can be redrawn busy; ExpandCallback sets
                // it back to 0 on failure.
                item.state = 1;
                int index = this.items.indexOf(item);
                int hot = this.findLatestIndex();
                this.adapter.notifyChanged(index, Collections.singletonList(item));
                PageCallback2 l = new ExpandCallback(this, item);
                // Rows above the latest header belong to the hot section: with the latest index at
                // 10, a row at 4 requests "hot". When findLatestIndex returns -1, the comparison
                // fails and the request uses "latest".
                this.repository.expandComments(l, this.session, hot > index ? "hot" : "latest", item.actionHandler.id, item.title);
            }
        } else if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder uh = (CommentViewHolder) viewHolder;
            CommentItem item = (CommentItem) uh.item;
            if (view.equals(uh.likeButton)) {
                if (this.session != null) {
                    // Optimistic update: the row flips before the request is sent, and
                    // LikeCallback flips it back on failure.
                    boolean like = !item.selected;
                    item.setSelectedState(like);
                    this.refreshItem(item);
                    LikeCallback listener = new LikeCallback(this, item);
                    (new ArticleLoader2(this.session, item.article, listener)).load(like);
                }
            } else if (view.equals(uh.getMoreButton())) {
                this.fillEditLayout(viewHolder, item);
            } else {
                this.showItemMenu(uh, uh.date);
            }
        } else if (viewHolder instanceof AttributionViewHolder) {
            this.fillEditLayout(viewHolder, null);
        }

    }

    final void refreshItem(ListItem data) {
        int index = this.indexOfItem(data);
        if (index >= 0) {
            this.adapter.notifyChanged(index, Collections.singletonList(data));
        }

    }

    /**
     * Inserts the reply right below item. The reply's parent is the thread root, taken from item's
     * own parent when item is already a reply, so nested replies stay in one flat thread.
     */
    final void insertReply(CommentItem item, Comment comment) {
        int index = this.indexOfItem(item);
        if (index >= 0) {
            Comment parent = item instanceof ListenerItem ? ((ListenerItem) item).comment : item.article;
            ListenerItem listenerItem = new ListenerItem(parent, comment);
            index = Math.min(index + 1, this.items.size());
            this.items.add(index, listenerItem);
            this.adapter.notifyInserted(index, Collections.singletonList(listenerItem));
        }

    }

    @Override
    public final void onArticleClick(ArticleViewHolder viewHolder) {
        this.fillEditLayout(viewHolder, (CommentItem) viewHolder.item);
    }

    /**
     * Switching sessions clears every row, the header included.
     */
    public final void setOperation(CommentRef session) {
        this.session = session;
        this.clearItems(true);
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        this.adapter.addObserver(observer);
    }

    /**
     * Starts a full reload. An empty list first gets the header and a loading row so progress
     * shows. Creating a new CommentsLoadedListener supersedes any earlier load, whose results are
     * then ignored.
     */
    @Override
    public final void checkAll(ValueConsumer<Boolean> callback) {
        if (this.session == null) {
            this.notifyLoadFailed(callback);
        } else {
            this.ensureBoard();
            if (this.items.isEmpty()) {
                this.clearItems(false);
                this.prependHeader();
                // The loading row goes after the header, if prependHeader just added one.
                int f = this.items.size();
                LoadingItem g = new LoadingItem();
                this.items.add(g);
                this.adapter.notifyInserted(f, Collections.singletonList(g));
            }

            this.loadListener = new CommentsLoadedListener(this, callback);
            (new ResultLoader(this.repository, this.session, this.loadListener)).load();
        }

    }

    /**
     * Removes every row, or every row but the header when header is false and one is shown. With a
     * header and 8 rows, clearItems(false) removes 7 from index 1, and clearItems(true) removes 8
     * from index 0 and resets headerShown.
     */
    final void clearItems(boolean header) {
        int index;
        if (header || !this.headerShown) {
            index = 0;
        } else {
            index = 1;
        }

        int size = this.items.size() - index;
        this.items.subList(index, index + size).clear();
        this.adapter.notifyRemoved(index, size);
        if (header) {
            this.headerShown = false;
        }

    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        return null;
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        this.adapter.removeObserver(observer);
    }

    final void notifyLoadFailed(ValueConsumer<Boolean> callback) {
        // Posts the failure instead of calling back directly, so the callback runs later rather
        // than inside the caller.
        UiThreads.post(new CancelCallbackTask(this, callback));
    }

    @Override
    public final int getCurrentIndex() {
        return AdapterState.NORMAL;
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return this;
    }

    @Override
    public final int getSize() {
        return this.items.size();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        // Returns a new list, so the caller cannot change items through it.
        List<AdapterItem> list = new ArrayList<>();
        list.addAll(this.items);
        return list;
    }

    @Override
    public final void onAttach() {
        // Sign-in changes are observed only between onAttach and onDetach.
        EventBus.register(this.eventSubscriber);
    }

    @Override
    public final void onDetach() {
        EventBus.unregister(this.eventSubscriber);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        // Unhooks the result listener so that results from the edit layout no longer reach this
        // presenter.
        if (this.editLayout != null) {
            this.editLayout.resultListeners.remove(this.commentListener);
        }

    }

    /**
     * Adds a blank EmptyItem at the end unless the list is empty or already ends with a footer, a
     * placeholder or a blank row, so repeated calls add at most one.
     */
    final void appendLoadingFooter() {
        ListItem last = this.lastItem();
        if (last != null && !(last instanceof TitleItem) && !(last instanceof CommentLoadingItem) && !(last instanceof EmptyItem)) {
            EmptyItem space = new EmptyItem();
            int insert = this.items.size();
            this.items.add(space);
            this.adapter.notifyInserted(insert, Collections.singletonList(space));
        }

    }

    final void prependHeader() {
        // The header is added once; headerShown blocks a second copy until clearItems(true) resets
        // it.
        if (this.hasHeader && !this.headerShown) {
            SeparatorItem header = new SeparatorItem();
            this.items.add(0, header);
            this.headerShown = true;
            this.adapter.notifyInserted(0, Collections.singletonList(header));
        }

    }

    // Position right after the "latest" section header, -1 if there is none, 0 for an empty list.
    final int findLatestIndex() {
        if (!this.items.isEmpty()) {
            int index = -1;
            Iterator<ListItem> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                ListItem item = iterator.next();
                ++index;
                if (item instanceof SortItem) {
                    SortItem sort = (SortItem) item;
                    if ("latest".equals(sort.getData())) {
                        // With the header at 3 this returns 4, the slot where a new latest comment
                        // goes.
                        return index + 1;
                    }
                }
            }

            return -1;
        } else {
            // An empty list returns 0, so callers insert at the top.
            return 0;
        }
    }

    final void dismissPopup() {
        if (this.popupDialog != null) {
            this.popupDialog.detach();
            this.popupDialog = null;
        }

    }

    /**
     * Fetches the user's id only while userName is null and the user is signed in with the news
     * feed active; SessionListener stores the result.
     */
    final void ensureBoard() {
        if (this.userName == null) {
            AppContext.getAccountState();
            if (AccountState.isSignedIn() && FeedUtils.isNewsFeedActive()) {
                AppContext.getNewsManager().getSocialClient().requestUserInfo(new SessionListener(this));
            }
        }
    }
}
