package unnamed;

/**
 * Posted runnable that starts the initial load.
 */
final class RefreshTask implements Runnable {

    private final RefreshController owner;

    RefreshTask(RefreshController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.startLoad();
    }

}
