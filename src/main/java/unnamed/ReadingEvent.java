package unnamed;

/**
 * A reading for the stats report: when, its scale, its quality and its score. Posted on the bus; the stats handler records it.
 */
public final class ReadingEvent {
    public final long time;
    public final Scale extra;
    public final Quality type;
    public final double detail;

    public ReadingEvent(long time, Scale extra, Quality type, double detail) {
        this.time = time;
        this.extra = extra;
        this.type = type;
        this.detail = detail;
    }
}
