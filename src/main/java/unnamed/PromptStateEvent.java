package unnamed;

/** State of a prompt shown to the user. */
public final class PromptStateEvent {
    public final State state;

    public PromptStateEvent(State state) {
        this.state = state;
    }

    public enum State { SHOWN, DURATION, DISMISS }
}
