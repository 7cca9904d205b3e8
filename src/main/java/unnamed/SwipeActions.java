/*
 * Callbacks SwipeGestureListener drives for one horizontal swipe gesture.
 */
package unnamed;

public interface SwipeActions {
    boolean canSwipe(float f);

    void onFling(float f);

    void onSwipeBegin();

    void onSwipeEnd();

    void onSwipeScroll(int i);
}
