package unnamed;

/**
 * Posts a NetworkStateEvent carrying the monitor's live state. NetworkCallbackMonitor queues one
 * after each callback.
 */
final class ReportRunnable implements Runnable {
    private final NetworkCallbackMonitor monitor;

    ReportRunnable(NetworkCallbackMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        EventBus.post(new NetworkStateEvent(this.monitor.state));
    }
}
