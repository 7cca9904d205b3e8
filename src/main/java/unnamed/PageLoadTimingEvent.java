package unnamed;

/**
 * Posted with the timings of a page load: when it started (wall clock), how long it ran and how
 * far it got (the highest progress reached, 0 to 1). It is the ProgressEvent that the reading-time
 * subscribers wait for (its endTime is the duration).
 */
public class PageLoadTimingEvent extends ProgressEvent {
    public final long duration;
    public final float maxProgress;

    public PageLoadTimingEvent(Tab tab, long startTime, long duration, float maxProgress) {
        super(tab, startTime, duration, maxProgress);
        this.duration = duration;
        this.maxProgress = maxProgress;
    }
}
