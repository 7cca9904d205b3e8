package unnamed;

/**
 * Watches the system for connectivity changes once started and tells its callback of each one.
 */
abstract class ConnectivityReceiver {
    final ReceiverCallback callback;
    private boolean started;

    ConnectivityReceiver(ReceiverCallback callback) {
        this.callback = callback;
    }

    /** Starts watching; later calls do nothing. */
    final void start() {
        if (!this.started) {
            this.started = true;
            register();
        }
    }

    abstract void register();
}
