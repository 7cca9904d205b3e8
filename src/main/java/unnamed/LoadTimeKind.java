package unnamed;

/** What a {@link LoadTimeEvent} timed. */
public final class LoadTimeKind {
    /** A web view page, from the start of its load until its progress was complete. */
    public static final int PAGE = 1;

    private LoadTimeKind() {
    }
}
