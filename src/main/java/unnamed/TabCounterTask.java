/*
 * Batches counts for one page. schedule can be called from any thread and posts this task only for
 * the first count since the last run; run adds the whole batch to the ads-blocked total and posts
 * one TabCountEvent.
 */
package unnamed;

final class TabCounterTask implements Runnable {
    private int pendingCount;
    final WebPage tab;

    private TabCounterTask(WebPage tab) {
        this.tab = tab;
    }

    TabCounterTask(WebPage tab, byte ignored) {
        this(tab);
    }

    /**
     * Three schedule calls before the task runs post it once and leave pendingCount at 3.
     */
    final synchronized void schedule() {
        if (pendingCount == 0) {
            UiThreads.post(this);
        }
        pendingCount++;
    }

    @Override
    public final void run() {
        int pending;
        synchronized (this) {
            // The count is read and reset under the lock, so counts that arrive during the rest of
            // run start a new batch and post the task again.
            pending = pendingCount;
            pendingCount = 0;
        }
        AdsBlockedStore store = AdsBlockedStore.getInstance();
        store.setAdsBlocked(store.getAdsBlocked() + pending);
        EventBus.post(new TabCountEvent(tab.webUiListener.getTab(), pending));
    }
}
