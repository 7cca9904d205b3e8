package unnamed;

/**
 * Posted when the page is scrolled up or down.
 */
public class ScrollDirectionEvent {
    public final boolean up;

    public ScrollDirectionEvent(boolean up) {
        this.up = up;
    }

    /**
     * Posts the direction of a fling: a positive vertical velocity (the finger moving down) moves
     * the page up, towards its top.
     */
    public static void postDirectionEvent(float velocityY) {
        EventBus.post(new ScrollDirectionEvent(velocityY > 0));
    }
}
