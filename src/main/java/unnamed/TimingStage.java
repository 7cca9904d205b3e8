package unnamed;

/** Stages of a compressed page's load whose times are reported (as the count of a {@link TimedCount}). */
public final class TimingStage {
    /** The first content can be shown. */
    public static final int READY = 1;
    /** All of the page is in. */
    public static final int LOADED = 2;
    /** The load is over. */
    public static final int FINISHED = 3;

    private TimingStage() {
    }
}
