package unnamed;

/**
 * Posted with the timings of a page load.
 */
public class PageLoadTimingEvent {
}
