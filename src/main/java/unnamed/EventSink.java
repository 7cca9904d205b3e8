/*
 * Receives the transitions PendingEventQueue submits, plus its FragmentTracker callbacks.
 */
package unnamed;

public interface EventSink {
    void addCallbacks(FragmentCallbacks callbacks);
    void submit(FragmentTransition transition);
}
