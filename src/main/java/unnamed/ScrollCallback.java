/*
 * A listener that receives the vertical position during scrolling and again when scrolling ends.
 */
package unnamed;

public interface ScrollCallback {
    void onPositionChanged(int y);

    void onScrollFinished(int y);
}
