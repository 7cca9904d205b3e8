package unnamed;

/**
 * One step of a drag inside a DragDropLayout: what is dragged, the action (1 start, 2 location,
 * 3 drop, 4 ended, 5 entered, 6 exited) and the point in the layout's coordinates.
 */
public final class DragEvent {
    public final Object data;
    public int action;
    public final int x;
    public final int y;

    public DragEvent(Object data, int action, int x, int y) {
        this.data = data;
        this.action = action;
        this.x = x;
        this.y = y;
    }
}
