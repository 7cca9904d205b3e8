package unnamed;

final class SyncEventSubscriber {
    final SyncedPagerFragment owner;

    SyncEventSubscriber(SyncedPagerFragment owner) {
        this.owner = owner;
    }

    @Subscribe
    public final void onSyncChanged(LogoutEvent event) {
        AppContext.getSync();
        if (SyncManager.isSyncActive() && this.owner.isResumed() && this.owner.isHidden()) {
            this.owner.detachFragment();
        }
        AppContext.getSync();
        this.owner.notSynced = !SyncManager.isSyncActive();
    }
}
