/*
 * Receives preload enable changes and explicit refresh requests.
 */
package unnamed;

public interface PreloadListener {
    void onEnabledChanged(boolean z);

    void onRefreshRequested();
}
