package unnamed;

/** A word event of the given mode. */
public final class WordEvent {
    public final Mode3 value;

    public WordEvent(Mode3 value) {
        this.value = value;
    }
}
