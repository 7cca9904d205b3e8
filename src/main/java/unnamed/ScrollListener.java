/*
 * Callback for vertical scroll changes, given new and old offsets already clamped to zero or more.
 */
package unnamed;

public interface ScrollListener {
    void onScrolled(int l, int oldl);
}
