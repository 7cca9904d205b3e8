/*
 * Holds the sync state shared by several helpers and offers static queries over the native sync
 * engine. The helpers created in the field initialisers keep this instance as their owner and read
 * or write its package fields directly: SyncTabsListener throttles updates with lastSyncTime and
 * syncId, SyncIdListener fills syncId, and SyncUpdateTask queues work that requestUpdate starts.
 * Every static status query first asks TaskScheduler whether 1025 is available and falls back to
 * false, 0 or null when it is not. Several public methods are plain aliases of isReady, isActive,
 * isSyncableTab and getStatusText.
 */
package unnamed;

import com.opera.android.autocomplete.NativeSuggestionProvider;
import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.oauth2.OAuth2Account;
import com.opera.android.sync.NativeSyncManager;
import com.opera.android.sync.SyncedSession;

import java.util.HashSet;
import java.util.Set;

public final class AccountState {
    /**
     * Fragment transition tags that SyncTabsListener treats as a cue for a throttled sync update;
     * filled once in the static block below.
     */
    static final Set<String> ignoredTabNames = new HashSet<>();
    public OAuth2Account account;
    /**
     * Uptime in milliseconds (SystemClock.uptimeMillis) of the last sync completion or throttled
     * update request; SyncTabsListener measures its five-minute and one-hour gaps from it.
     */
    long lastSyncTime;
    /**
     * While true, requestUpdate goes through updateTask instead of
     * NativeSyncManager.invalidateAll, SyncUpdateTask keeps queued ids instead of sending them,
     * and neither the push listener nor the token listener is installed.
     */
    public boolean localMode = true;
    /**
     * Provider name awaiting a successful login; AccountCallback2 stores it in preferences, posts
     * the success event and clears it.
     */
    String pendingProvider;
    public final SyncUpdateTask updateTask = new SyncUpdateTask(this, (byte) 0);
    public final SyncTabsListener tabsListener = new SyncTabsListener(this, (byte) 0);
    private final SyncPushListener callbacks = new SyncUpdateCallbacks(this, (byte) 0);
    private SyncIdListener idListener;
    /**
     * Push token for the sync channel, written by SyncIdListener; while it is non-null
     * SyncTabsListener skips its throttled updates.
     */
    String syncId;

    static {
        ignoredTabNames.add("bm");
        ignoredTabNames.add("synced-fragment");
    }

    public AccountState() {
        // Registered at construction, so tab events reach tabsListener for the lifetime of this
        // object.
        AppContext.getTabManager().addTabListener(this.tabsListener);
    }

    /**
     * Asks for a full refresh: in local mode, or while 1025 is unavailable, updateTask queues its
     * full-update marker and runs once TaskScheduler allows; otherwise the native side invalidates
     * everything at once.
     */
    final void requestUpdate() {
        UiThreads.init();
        if (this.localMode || !TaskScheduler.isAvailable(1025)) {
            this.updateTask.invalidate();
        } else {
            NativeSyncManager.invalidateAll();
        }
    }

    public final void registerIdListener() {
        // Idempotent: the listener is created and registered only once. The current token is
        // delivered right away so syncId and the native device id are set before any change
        // arrives, then the channel is refreshed.
        if (this.idListener == null) {
            this.idListener = new SyncIdListener(this, (byte) 0);
            PushManager pushManager = AppContext.getLocationProvider();
            pushManager.addTokenListener(PushChannel.SYNC, this.idListener);
            this.idListener.onTokenChanged(pushManager.getToken(PushChannel.SYNC));
            pushManager.refresh(PushChannel.SYNC);
        }
    }

    public final void logout() {
        if (this.account != null) {
            OAuth2Account account = this.account;
            // A zero native pointer means there is nothing native to log out, so the call is
            // skipped.
            if (account.nativePtr != 0) {
                account.nativeLogout(account.nativePtr);
            }
        }
    }

    public static boolean isReady() {
        // The && short-circuit keeps the native status from being queried while 1025 is
        // unavailable.
        return TaskScheduler.isAvailable(1025) && NativeSyncManager.getStatus() == 1;
    }

    public static boolean isActive() {
        if (!TaskScheduler.isAvailable(1025)) {
            return false;
        }
        // Example: status 3 returns true, status 2 or 0 returns false.
        switch (NativeSyncManager.getStatus()) {
            case 1:
            case 3:
                return true;
            default:
                return false;
        }
    }

    public static boolean isWaiting() {
        if (!TaskScheduler.isAvailable(1025)) {
            return false;
        }
        switch (NativeSyncManager.getStatus()) {
            case 2:
            case 4:
                return true;
            default:
                return false;
        }
    }

    public static void flush() {
        // Without 1025 available this is a no-op.
        if (TaskScheduler.isAvailable(1025)) {
            NativeSyncManager.shutdown();
        }
    }

    public static void addReadyObserver(SyncReadyObserver observer) {
        NativeSyncManager.addReadyObserver(observer);
    }

    public static void removeReadyObserver(SyncReadyObserver observer) {
        NativeSyncManager.removeReadyObserver(observer);
    }

    /**
     * The sync engine's status number (1 ready, 3 active, 2 and 4 waiting); 0 while 1025 is
     * unavailable.
     */
    public static int getStatus() {
        return TaskScheduler.isAvailable(1025) ? NativeSyncManager.getStatus() : 0;
    }

    public static String getStatusText() {
        // Yields null, not an empty string, while 1025 is unavailable; SyncFragment shows this
        // text as is.
        return TaskScheduler.isAvailable(1025) ? NativeSyncManager.getDisplayName() : null;
    }

    public static boolean hasInitialSync() {
        return NativeSyncManager.isReady();
    }

    public static NativeSuggestionProvider getAutocompleteProvider() {
        return NativeSyncManager.createFavoritesSuggestionProvider();
    }

    public static NativeSuggestionProvider getSearchSuggestionProvider() {
        return NativeSyncManager.createBookmarksSuggestionProvider();
    }

    public static BookmarkModel getBookmarkModel() {
        return NativeSyncManager.getBookmarkModel();
    }

    public static SyncedSession[] getSessions() {
        return NativeSyncManager.getSyncedSessions();
    }

    public static boolean isSyncableTab(Tab tab) {
        AppContext.getFeatureDetector();
        // && binds tighter than ||: a null tab only needs sync to be active, while a real tab must
        // also have a last event, not be closing, and the syncActive flag of the tabsListener
        // reached through AppContext.getFeatureDetector() must be off.
        return isActive() && (tab == null || tab.getLastEvent() != null && !tab.isClosing() && !AppContext.getFeatureDetector().tabsListener.syncActive);
    }

    /** Signed in to sync: the same as isReady. */
    public static boolean isSignedIn() {
        return isReady();
    }

    /**
     * Another alias of isReady.
     */
    public static boolean isLoggedIn() {
        return isReady();
    }

    /** Sync is on, ready or still starting: the same as isActive. */
    public static boolean isEnabled() {
        return isActive();
    }

    /** Whether the tab takes part in sync: the same as isSyncableTab. */
    public static boolean isSignedIn(Tab tab) {
        return isSyncableTab(tab);
    }

    /**
     * Alias of isSyncableTab.
     */
    public static boolean canSync(Tab tab) {
        return isSyncableTab(tab);
    }

    /** The signed-in user's name: the same as getStatusText. */
    public static String getUserName() {
        return getStatusText();
    }

    /**
     * Static accessor for the private callbacks field; SyncUpdateTask.run hands it to
     * SyncPushManager outside local mode.
     */
    public static SyncPushListener getCallbacks(AccountState state) {
        return state.callbacks;
    }
}
