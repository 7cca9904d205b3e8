package unnamed;

/** Posted when the browsing mode (normal or private) changes. */
public final class BrowsingModeEvent {
    public final Priority2 mode;

    public BrowsingModeEvent(Priority2 mode) {
        this.mode = mode;
    }
}
