package unnamed;

/**
 * Posted runnable that starts the initial load.
 */
final class StartLoadTask implements Runnable {

    private final RefreshController owner;

    StartLoadTask(RefreshController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.startLoad();
    }

}
