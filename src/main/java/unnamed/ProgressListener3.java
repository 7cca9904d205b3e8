package unnamed;

/** Told the priority of each HTTP request that the request queue starts or finishes. */
public interface ProgressListener3 {
    void onProgress(int priority);
}
