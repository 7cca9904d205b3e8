/*
 * Callbacks for a drag gesture: start, movement deltas, end and fling velocity.
 */
package unnamed;

public interface DragCallback {
    void onDragStart();

    void onDrag(float deltaX, float deltaY);

    void onDragEnd();

    void onFling(float velocityX, float velocityY);
}
