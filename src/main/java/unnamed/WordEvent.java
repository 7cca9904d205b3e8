package unnamed;

/** A word event of the given mode. */
public final class WordEvent {
    public final FacebookBarButton value;

    public WordEvent(FacebookBarButton value) {
        this.value = value;
    }
}
