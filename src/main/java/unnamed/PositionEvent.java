/*
 * Event carrying a single integer position.
 */
package unnamed;

public class PositionEvent {
    public final int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
