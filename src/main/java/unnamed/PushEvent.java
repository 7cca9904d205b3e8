/*
 * Immutable category and action integers, posted as an event when notification buttons are
 * pressed.
 */
package unnamed;

public class PushEvent {
    public final int category;
    public final int action;

    PushEvent(int category, int action) {
        this.category = category;
        this.action = action;
    }
}
