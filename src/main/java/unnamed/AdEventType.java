package unnamed;

/**
 * What happened to an ad, for the tracking events: an opportunity to show it, its impression or
 * a click on it.
 */
public enum AdEventType {
    OPPORTUNITY,
    IMPRESSION,
    CLICK
}
