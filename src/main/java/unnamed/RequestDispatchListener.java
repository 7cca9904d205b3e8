package unnamed;

/** Told the priority of each HTTP request that the request queue starts or finishes. */
public interface RequestDispatchListener {
    void onProgress(int priority);
}
