package unnamed;

/**
 * Posted with the timings of a page load: when it started (wall clock), how long it ran and how
 * far it got (the highest progress reached, 0 to 1).
 */
public class PageLoadTimingEvent extends TabEvent {
    public final long startTime;
    public final long duration;
    public final float maxProgress;

    public PageLoadTimingEvent(Tab tab, long startTime, long duration, float maxProgress) {
        super(tab);
        this.startTime = startTime;
        this.duration = duration;
        this.maxProgress = maxProgress;
    }
}
