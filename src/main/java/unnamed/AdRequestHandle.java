package unnamed;

/**
 * One queued ad request as the request queues see it: it can be started, timed out, has a
 * priority, and tells its listeners when it finishes.
 */
public interface AdRequestHandle {
    void start();

    void onTimeout();

    /** Higher values are started first. */
    int priority();

    void addListener(AdRequestListener listener);
}
