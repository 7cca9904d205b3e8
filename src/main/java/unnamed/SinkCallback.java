package unnamed;

/**
 * Runs after each stats event a sink hands to its handler: restarts the idle timer, so the session
 * is saved once events have stopped for the timer's interval.
 */
final class SinkCallback implements Runnable {
    private final OspManager owner;

    SinkCallback(OspManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.idleTimer.start();
    }
}
