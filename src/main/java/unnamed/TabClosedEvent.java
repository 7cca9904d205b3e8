/*
 * Tab event that carries only its tab and adds no fields.
 */
package unnamed;

public class TabClosedEvent extends TabEvent {
    public TabClosedEvent(Tab tab) {
        super(tab);
    }
}
