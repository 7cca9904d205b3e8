package unnamed;

/**
 * Posted when the page scrolled, with the new position.
 */
public class ScrollPositionEvent {
    public final int position;

    public ScrollPositionEvent(int position) {
        this.position = position;
    }
}
