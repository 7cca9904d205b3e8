/*
 * Posted by cleanUp for a hint that was viewed before its window closed.
 */
package unnamed;

public class HintClosedEvent {

    public final Hint hint;

    HintClosedEvent(Hint hint) {
        this.hint = hint;
    }
}
