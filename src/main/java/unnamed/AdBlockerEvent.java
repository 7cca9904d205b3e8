package unnamed;

/** An external ad blocker was started or finished. */
public final class AdBlockerEvent {
    public final String name;
    public final Action action;

    public AdBlockerEvent(String name, Action action) {
        this.name = name;
        this.action = action;
    }

    public enum Action { STARTED, FINISHED }
}
