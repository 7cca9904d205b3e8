package unnamed;

/**
 * Holds back a web view page's deferred work while a page load runs. A load blocks the gate and
 * its end unblocks it; the callback runs when the gate unblocks while it is open (a page was
 * committed since the gate was last cancelled).
 */
final class ResourceGate {
    private final Runnable callback;
    /** Set when a page is committed; cancel (a stopped load) closes it. */
    boolean open = true;
    private boolean blocked;

    ResourceGate(Runnable callback) {
        this.callback = callback;
    }

    final void block() {
        blocked = true;
    }

    final void unblock() {
        boolean wasBlocked = blocked;
        blocked = false;
        if (wasBlocked && open) {
            callback.run();
        }
    }

    final void cancel() {
        blocked = false;
        open = false;
    }

    final boolean isBlocked() {
        return blocked;
    }
}
