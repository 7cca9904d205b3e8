/*
 * Keeps the active tab's comment user id in step with the account and forwards comment events to
 * that tab's own listener. FeedEventSubscriber is registered on the EventBus at construction and
 * calls updateUserId on feed, detail and account-change events. Each on* callback forwards an
 * event only when the event's user id equals the id stored on the active tab. Events for other
 * users, or for a tab with no stored id, are dropped.
 */
package unnamed;

public final class CommentFeedListener implements CommentListener {
    public CommentFeedListener(TabManager host) {
        this.host = host;
        // The field initializer has already created eventSubscriber before the constructor body
        // runs, so it is non-null when registered.
        EventBus.register(eventSubscriber);
        feed = new ThreadWatcher(this);
        feed.register();
    }

    // Refreshes the comment user id of the active tab from the current account.
    void updateUserId(final Tab tab) {
        if (isEligible(tab)) {
            AppContext.getAccountState();
            // When logged in, the id is fetched asynchronously. onError does nothing, so after a
            // failed request the tab keeps whatever id it held before.
            if (AccountState.isLoggedIn()) {
                AppContext.getNewsFeedBackend().getCommentService().requestUserInfo(new UserInfoCallback() {
                    @Override
                    public final void onSuccess(UserContent content) {
                        // Eligibility is checked again because the tab may have changed state
                        // while the request was pending.
                        if (isEligible(tab)) {
                            // The id is written to the tab that was checked, not to whichever tab
                            // is active when the request completes.
                            tab.setCommentUserId(content.user.id);
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                    }
                });
            } else {
                // A logged-out tab stores an empty id. Events carrying a non-empty user id then no
                // longer match and are not forwarded.
                tab.setCommentUserId("");
            }
        }
    }

    static boolean isEligible(Tab tab) {
        // All five conditions must hold: the tab exists, is a loaded, non-private news article,
        // and the news feed is active. A null tab is rejected before any method is called on it.
        return tab != null && tab.isNewsArticle() && !tab.isPrivate() && tab.isLoaded() && FeedUtils.isNewsFeedActive();
    }

    private boolean isCurrentUser(CommentRef ref) {
        Tab tab = host.getActiveTab();
        // ref.userId is dereferenced, so a ref with a null userId throws. A tab whose stored id is
        // null simply fails the match.
        return tab != null && FeedUtils.isNewsFeedActive() && ref.userId.equals(tab.getCommentUserId());
    }

    @Override
    public final void onCommentAdded(CommentRef ref, Comment comment) {
        // getActiveTab is called again after the check, so the listener that receives the event
        // belongs to the tab active at that second call. Every forwarding method below follows
        // this same pattern.
        if(isCurrentUser(ref)){
            CommentListener listener = host.getActiveTab().getCommentListener();
            if (listener!=null){
                listener.onCommentAdded(ref, comment);
            }
        }
    }

    @Override
    public final void onCommentAddedAt(CommentRef ref, Comment comment, int index) {
        if(isCurrentUser(ref)){
            CommentListener listener = host.getActiveTab().getCommentListener();
            if (listener!=null){
                listener.onCommentAddedAt(ref, comment, index);
            }
        }
    }

    @Override
    public final void onCommentAddedFlag(CommentRef ref, Comment comment, boolean flag) {
        if(isCurrentUser(ref)){
            CommentListener listener = host.getActiveTab().getCommentListener();
            if (listener!=null){
                listener.onCommentAddedFlag(ref, comment, flag);
            }
        }
    }

    @Override
    public final void onCommentUpdated(CommentRef ref, boolean flag, Comment comment) {
        if(isCurrentUser(ref)){
            CommentListener listener = host.getActiveTab().getCommentListener();
            if (listener!=null){
                listener.onCommentUpdated(ref, flag, comment);
            }
        }
    }

    @Override
    public final void onCommentUpdatedFlag(CommentRef ref, boolean flag, Comment comment, boolean secondFlag) {
        if(isCurrentUser(ref)){
            CommentListener listener = host.getActiveTab().getCommentListener();
            if (listener!=null){
                listener.onCommentUpdatedFlag(ref, flag, comment, secondFlag);
            }
        }
    }

    @Override
    public final void onCommentUpdatedAt(CommentRef ref, boolean flag, Comment comment, int index) {
        if(isCurrentUser(ref)){
            CommentListener listener = host.getActiveTab().getCommentListener();
            if (listener!=null){
                listener.onCommentUpdatedAt(ref, flag, comment, index);
            }
        }
    }

    /**
     * This is the object registered on the EventBus in the constructor. It is public and not
     * final.
     */
    public FeedEventSubscriber eventSubscriber = new FeedEventSubscriber(this);
    public final ThreadWatcher feed;
    /**
     * FeedEventSubscriber also reads this to find the active tab on account changes.
     */
    TabManager host;
}
