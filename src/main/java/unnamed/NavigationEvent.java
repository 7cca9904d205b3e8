/*
 * Event-bus message naming a NavigationAction, posted by toolbar buttons after they act.
 */
package unnamed;

public class NavigationEvent {
    public final NavigationAction type;

    public NavigationEvent(NavigationAction type) {
        this.type = type;
    }
}
