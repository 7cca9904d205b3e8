package unnamed;

/**
 * A callback that a web page runs a little later (after its next layout); the page drops the
 * task when it runs or when the page is destroyed.
 */
final class DelayedTask implements Runnable {
    private final WebPage page;
    private final VoidCallback callback;

    DelayedTask(WebPage page, VoidCallback callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void run() {
        page.scheduledTasks.remove(this);
        callback.onReady();
    }
}
