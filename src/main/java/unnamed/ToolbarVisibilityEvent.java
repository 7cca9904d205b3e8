/*
 * Bus event with two flags; ToolbarEventSubscriber reads only animated and passes it to the
 * container.
 */
package unnamed;

public class ToolbarVisibilityEvent {

    public final boolean fullscreen;
    public final boolean animated;

    public ToolbarVisibilityEvent(boolean fullscreen, boolean animated) {
        super();
        this.fullscreen = fullscreen;
        this.animated = animated;
    }
}
