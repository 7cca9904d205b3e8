/*
 * Receives each signed whole-pixel scroll step, negative when scrolling in reverse.
 */
package unnamed;

public interface AutoScrollCallback {
    void scrollBy(int pixels);
}
