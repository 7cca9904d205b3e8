/*
 * Tab event that carries only its tab and adds no fields.
 */
package unnamed;

public class TabCreatedEvent extends TabEvent {
    public TabCreatedEvent(Tab tab) {
        super(tab);
    }
}
