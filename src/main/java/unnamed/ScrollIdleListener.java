/*
 * Single-callback interface for being told that scrolling has become idle.
 */
package unnamed;

public interface ScrollIdleListener {
    void onScrollIdle();
}
