/*
 * Holds the single, lazily created timer state that ForegroundEventHandler updates; creating it
 * registers that handler on the EventBus, and get calls UiThreads.init first.
 */
package unnamed;

final class ForegroundTimer {
    private static ForegroundTimer instance;
    final ListenerSet<DurationListener> listeners = new ListenerSet();
    boolean running;
    long startMs;
    int shownCount;

    private ForegroundTimer() {
        EventBus.register(new ForegroundEventHandler(this));
    }

    public static ForegroundTimer get() {
        UiThreads.init();
        if (instance == null) {
            instance = new ForegroundTimer();
        }
        return instance;
    }
}
