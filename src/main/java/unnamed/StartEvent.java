package unnamed;

/** Posted once the browser has started, so the stats listeners can be attached. */
public final class StartEvent {
    public StartEvent() {
    }
}
