package unnamed;

/**
 * A sync job that stops while the browser is paused: the sync of the account's data and the one of
 * its open tabs (AppContext.getSyncEngine, getTabSyncer). Pausing it lets the pending changes be
 * flushed once, by SessionRestoreManager.
 */
public final class SyncEngine {
    volatile boolean paused;

    public final void pause() {
        paused = true;
    }
}
