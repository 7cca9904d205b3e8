/*
 * Posted by cleanUp for a hint that closed before its one-second view timer fired.
 */
package unnamed;

public class HintHiddenEvent {

    public final Hint hint;

    HintHiddenEvent(Hint hint) {
        this.hint = hint;
    }
}
