/*
 * Decides how feed-related UI looks and where it leads, based on the feed session, account sync
 * state and news-feed settings. The navigation helpers build a FragmentTransitionBuilder for the
 * chosen fragment and post it on EventBus rather than using a fragment manager directly. open
 * takes the account path through showItem or the login path through showLocal. showItem then picks
 * the comment list or the sync fragment through isNewsFeedActive.
 */
package unnamed;

import android.widget.ImageView;
import android.support.v4.app.FragmentManager;

public final class FeedUtils {

    /**
     * Active only when active is requested or the feed session is active, and the account is not
     * waiting (sync paused or failing).
     */
    public static int levelFor(boolean active) {
        if (active || AppContext.getFeedSession().isActive()) {
            AppContext.getMainActivity();
            if (!AccountState.isWaiting()) {
                return IconLevel.LEVEL_ACTIVE;
            }
        }
        return IconLevel.LEVEL_IDLE;
    }

    public static void setIconLevel(ImageView icon, boolean active) {
        // Drawable levels start at zero here: LEVEL_ACTIVE 1 becomes level 0 and LEVEL_IDLE 2
        // becomes level 1.
        icon.setImageLevel(levelFor(active) - 1);
    }

    public static void open(String url) {
        AppContext.getMainActivity();
        if (AccountState.isEnabled()) {
            // Both branches pass false, so a fragment opened from here never animates in.
            showItem(url, false);
        } else {
            showLocal(url, false);
        }
    }

    public static void showItem(String id, boolean animate) {
        // The comment list is used only when all four isNewsFeedActive conditions hold; otherwise
        // the sync fragment gets the id.
        FragmentTransitionBuilder b = FragmentTransition.forFragment(isNewsFeedActive()
                ? CommentListFragment.newInstance(id) : SyncFragment.newInstance(id));
        b.enterAnim = animate ? TransitionAnimations.ANIMATED : TransitionAnimations.NONE;
        b.exitAnim = 4099;
        EventBus.post(b.build());
    }

    static void drainQueue(FragmentManager backStackManager) {
        // Pops one entry at a time, executing each pop immediately, until the manager reports an
        // empty back stack.
        while (backStackManager.getBackStackEntryCount() > 0) {
            backStackManager.popBackStackImmediate();
        }
    }

    public static boolean isNewsFeedActive() {
        return AppInitializer.getSessionTracker().getNewsSource() == NewsSource2.NewsFeed
                && NewsFeedController.isEnabled()
                && AppInitializer.getSettingsManager().isFeedsEnabled()
                && !((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue()).hasOption(1);
    }

    public static void showLocal(String str, boolean enabled) {
        AppContext.getFeedSession().start();

        FragmentTransitionBuilder b = FragmentTransition.forFragment(SyncLoginFragment.newInstance(str, enabled));
        b.enterAnim = TransitionAnimations.NONE;
        b.exitAnim = 4099;

        EventBus.post(b.build());
    }

    /** Message sync runs only while there is a network; without one the refresh is retried later. */
    public static boolean isSyncAllowed() {
        return AppContext.getConnectionState().isConnected();
    }

    public static boolean isSyncNewsActive() {
        AppContext.getMainActivity();
        return AccountState.isEnabled() && isNewsFeedActive();
    }

}
