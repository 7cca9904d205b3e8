package unnamed;

/**
 * Hint which was displayed.
 */
public class HintDisplayedEvent {

    public final Hint hint;

    public HintDisplayedEvent(Hint hint) {
        this.hint = hint;
    }
}
