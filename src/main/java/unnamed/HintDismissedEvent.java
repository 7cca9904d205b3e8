package unnamed;

/**
 * Hint which was dismissed (hidden or not).
 */
public class HintDismissedEvent {

    public final Hint hint;

    public HintDismissedEvent(Hint hint) {
        this.hint = hint;
    }
}
