/*
 * Event pairing a target object with the MediaActionKind applied to it.
 */
package unnamed;

public class MediaActionEvent {
    public final Object target;
    public final MediaActionKind action;

    public MediaActionEvent(Object o, MediaActionKind a) {
        target = o;
        action = a;
    }
}
