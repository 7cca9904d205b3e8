/*
 * Feed row tied to the news feed controller. It opens the discover feed, reads and clears the
 * following-videos prompt preference, and removes refresh listeners from the controller's content
 * store.
 */
package unnamed;

final class SessionItem extends AdapterItem {
    static final int viewType = IdGenerator.nextId();
    final NewsFeedController session;

    SessionItem(NewsFeedController newsFeedController) {
        this.session = newsFeedController;
    }

    // opens the discover feed and turns the following-videos prompt off
    final void openFeed() {
        NewsFeedController controller = this.session;
        FragmentTransitionBuilder forFragment = FragmentTransition.forFragment(new DiscoverFeedFragment());
        forFragment.exitAnim = 4099;
        forFragment.enterAnim = TransitionAnimations.DEFAULT;
        // The preference is cleared only after the transition is posted, so a later
        // isPromptPending call returns false.
        EventBus.post(forFragment.build());
        ContentStore store = controller.contentStore;
        NewsFeedPrefs.setPromptOpenFollowingVideos(false);
    }

    final boolean isPromptPending() {
        ContentStore store = this.session.contentStore;
        return NewsFeedPrefs.isPromptOpenFollowingVideos();
    }

    final void removeListener(RefreshListener2 refreshListener) {
        this.session.contentStore.refreshListeners.remove(refreshListener);
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
