package unnamed;

/**
 * A queue that runs the ad requests of the request-queue providers.
 */
public interface AdRequestQueue {
    /** Takes a request to run; false when the queue can't take it. */
    boolean add(AdRequestBase request);

    /** True when nothing is queued or running. */
    boolean isDone();
}
