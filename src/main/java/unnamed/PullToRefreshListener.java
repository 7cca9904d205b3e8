/*
 * Callback for a pull-to-refresh gesture: start, progress updates, then stop.
 */
package unnamed;

public interface PullToRefreshListener {
    void onStart();

    void setProgress(float progress);

    void onStop();
}
