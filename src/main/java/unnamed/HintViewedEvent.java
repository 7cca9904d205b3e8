package unnamed;

/**
 * Hint which was viewed.
 */
public class HintViewedEvent {

    public final Hint hint;

    public HintViewedEvent(Hint hint) {
        this.hint = hint;
    }
}
