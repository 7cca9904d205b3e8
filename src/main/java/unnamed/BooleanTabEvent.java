/*
 * Tab event that carries one boolean flag along with its tab.
 */
package unnamed;

public class BooleanTabEvent extends TabEvent {
    public final boolean enabled;

    public BooleanTabEvent(Tab tab, boolean enabled) {
        super(tab);
        this.enabled = enabled;
    }
}
