package unnamed;

/** Progress through a guide. */
public final class GuideEvent {
    public final int level;
    public final int value;

    public GuideEvent(int level, int value) {
        this.level = level;
        this.value = value;
    }
}
