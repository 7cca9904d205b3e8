package unnamed;

/** Posted when the browsing mode (normal or private) changes. */
public final class BrowsingModeEvent {
    public final PromptOutcome mode;

    public BrowsingModeEvent(PromptOutcome mode) {
        this.mode = mode;
    }
}
