package unnamed;

/** Asks the current tab to scroll its page by a distance in pixels, up or down. */
public class ScrollRequest {
    public final int distance;
    public final ScrollDirection direction;

    public ScrollRequest(int distance, ScrollDirection direction) {
        this.distance = distance;
        this.direction = direction;
    }
}
