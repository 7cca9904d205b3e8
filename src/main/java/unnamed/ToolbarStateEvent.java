package unnamed;

/**
 * Posted when the toolbar changes state.
 */
public class ToolbarStateEvent {
    public final int state;

    public ToolbarStateEvent(int state) {
        this.state = state;
    }
}
