/*
 * Event that carries a single int value.
 */
package unnamed;

public class TabsClosedEvent {
    public final int value;

    public TabsClosedEvent(int value) {
        this.value = value;
    }
}
