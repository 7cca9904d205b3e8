/*
 * Forwards a see-all click from page JavaScript to the bridge's listener, running on the UI thread
 * after posting.
 */
package unnamed;

final class SeeAllClickTask implements Runnable {
    private final ReaderModeJsBridge owner;

    SeeAllClickTask(ReaderModeJsBridge readerModeJsBridge) {
        owner = readerModeJsBridge;
    }

    @Override
    public final void run() {
        owner.page.onSeeAll();
    }
}
