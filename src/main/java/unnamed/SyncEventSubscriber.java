/*
 * Event-bus subscriber that removes its fragment, or updates its notSynced flag, when a logout
 * event arrives.
 */
package unnamed;

final class SyncEventSubscriber {
    final SyncedPagerFragment owner;

    SyncEventSubscriber(SyncedPagerFragment owner) {
        this.owner = owner;
    }

    @Subscribe
    public final void onSyncChanged(LogoutEvent event) {
        AppContext.getSync();
        // Removal needs all three conditions, mirroring the check in the fragment's onResume.
        if (AccountState.isActive() && this.owner.isResumed() && this.owner.isHidden()) {
            this.owner.removeFragment();
        }
        AppContext.getSync();
        // Keeps the fragment's flag in step with the account state, whether or not it was removed.
        this.owner.notSynced = !AccountState.isActive();
    }
}
