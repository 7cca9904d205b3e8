package unnamed;

/** Posted once when the session flag 51 is to be set. */
public final class EventTask2 {
    public EventTask2() {
    }
}
